/*
 * On success, asks the activity's fetchDownloader to retry the request whose id comes from
 * activity.currentRequest at that moment; start and failure are ignored.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.utils.LoadCallback;

class DeviceRefreshCallback implements LoadCallback {
    final UserActivity activity;

    DeviceRefreshCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadSucceeded() {
        activity.fetchDownloader.retry(activity.currentRequest.getId());
    }

    @Override
    public void onLoadFailed() {
    }
}
