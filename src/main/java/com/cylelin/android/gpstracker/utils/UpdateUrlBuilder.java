/*
 * Builds the update-info request URL by passing a fixed base address through
 * NetworkModule.serverUrl and then appending the given names as they are.
 */
package com.cylelin.android.gpstracker.utils;

public final class UpdateUrlBuilder {
    public static String buildUpdateUrl(String deviceNames){
        return com.cylelin.android.gpstracker.di.NetworkModule.serverUrl("http://tracker-updates.example/api/android/updateInfo?packageName=com.cylelin.android.gpstracker&name=") + deviceNames;
    }
}
