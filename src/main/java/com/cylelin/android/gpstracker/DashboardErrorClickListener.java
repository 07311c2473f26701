package com.cylelin.android.gpstracker;

class DashboardErrorClickListener implements BaseActivity.RetryListener {
    final DashboardActivity activity;

    DashboardErrorClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.refreshDashboard();
    }
}
