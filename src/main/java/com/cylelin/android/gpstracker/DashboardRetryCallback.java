package com.cylelin.android.gpstracker;

class DashboardRetryCallback implements RetryPrompt.RetryListener {
    final DashboardActivity activity;

    DashboardRetryCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.refreshDashboard();
    }
}
