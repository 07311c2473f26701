package com.cylelin.android.gpstracker;

import androidx.appcompat.app.AlertDialog;

import com.hitomi.cmlibrary.OnMenuStatusChangeListener;

class DeviceMenuStatusListener implements OnMenuStatusChangeListener {
    final AlertDialog dialog;
    final DashboardActivity activity;

    @Override
    public void onMenuOpened() {
    }

    DeviceMenuStatusListener(DashboardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onMenuClosed() {
        this.dialog.dismiss();
    }
}
