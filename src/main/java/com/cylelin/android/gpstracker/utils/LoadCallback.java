/*
 * Callback for the start, success and failure of a load.
 */
package com.cylelin.android.gpstracker.utils;

public interface LoadCallback {
    void onLoadStarted();

    void onLoadSucceeded();

    void onLoadFailed();
}
