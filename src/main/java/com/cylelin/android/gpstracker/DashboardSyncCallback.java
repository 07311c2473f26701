package com.cylelin.android.gpstracker;

class DashboardSyncCallback implements RetryPrompt.RetryListener {
    final DashboardActivity activity;

    DashboardSyncCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.refreshDashboard();
    }
}
