/*
 * Load callback bound to one Download. On success the activity opens that download, on failure it
 * opens its file browser instead, and the start event does nothing.
 */
package com.cylelin.android.gpstracker;

import com.tonyodev.fetch2.Download;
import com.cylelin.android.gpstracker.utils.LoadCallback;

class DownloadActionCallback implements LoadCallback {
    final UserActivity activity;
    final Download download;

    DownloadActionCallback(UserActivity activity, Download download) {
        this.activity = activity;
        this.download = download;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadSucceeded() {
        activity.openDownload(download);
    }

    @Override
    public void onLoadFailed() {
        activity.openFileBrowser();
    }
}
