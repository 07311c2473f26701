package com.cylelin.android.gpstracker;

import androidx.appcompat.app.AlertDialog;

import com.hitomi.cmlibrary.OnMenuStatusChangeListener;

class DashboardDialogCallback implements OnMenuStatusChangeListener {
    final AlertDialog dialog;
    final DashboardActivity activity;

    @Override
    public void a() {
    }

    DashboardDialogCallback(DashboardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void b() {
        this.dialog.dismiss();
    }
}
