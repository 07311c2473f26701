// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served by Maven Central.
package com.tonyodev.fetch2;

import android.net.Uri;

public interface Download {
    int getId();

    Status getStatus();

    /** Percent done, or -1 while the size is not known. */
    int getProgress();

    Error getError();

    Uri getFileUri();
}
