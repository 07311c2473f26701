/*
 * Builds the path of a GPS-Tracker folder inside the shared public Downloads directory; the folder
 * is not created here.
 */
package com.cylelin.android.gpstracker;

import android.os.Environment;

public class StoragePaths {
    public static String getDownloadFolderPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/GPS-Tracker";
    }
}
