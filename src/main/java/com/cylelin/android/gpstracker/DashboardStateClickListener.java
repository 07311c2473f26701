package com.cylelin.android.gpstracker;

class DashboardStateClickListener implements BaseActivity.RetryListener {
    final DashboardActivity activity;

    DashboardStateClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.refreshDashboard();
    }
}
