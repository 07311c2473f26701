/*
 * Reacts to the end of a load for one Fetch Download and ignores its start. On success the
 * activity opens that download, and on failure it opens the file browser instead.
 */
package com.cylelin.android.gpstracker;

import com.tonyodev.fetch2.Download;
import com.cylelin.android.gpstracker.utils.LoadCallback;

class ReportDownloadListener implements LoadCallback {
    final ReportActivity activity;
    final Download download;

    ReportDownloadListener(ReportActivity activity, Download download) {
        this.activity = activity;
        this.download = download;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadSucceeded() {
        this.activity.openDownload(this.download);
    }

    @Override
    public void onLoadFailed() {
        this.activity.openFileBrowser();
    }
}
