/*
 * On a successful load, asks the activity's Fetch instance to retry the download whose id comes
 * from the activity's current downloadRequest. The start and failure callbacks do nothing.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.utils.LoadCallback;

class ReportRefreshListener implements LoadCallback {
    final ReportActivity activity;

    ReportRefreshListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadSucceeded() {
        // The id is read when the callback fires, not when the listener is built.
        this.activity.fetch.retry(this.activity.downloadRequest.getId());
    }

    @Override
    public void onLoadFailed() {
    }
}
