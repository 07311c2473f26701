package com.cylelin.android.gpstracker;

import androidx.appcompat.app.n_2;

import com.hitomi.cmlibrary.k_2;

class DashboardDialogCallback implements k_2 {
    final n_2 dialog;
    final DashboardActivity activity;

    @Override
    public void a() {
    }

    DashboardDialogCallback(DashboardActivity activity, n_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void b() {
        this.dialog.dismiss();
    }
}
