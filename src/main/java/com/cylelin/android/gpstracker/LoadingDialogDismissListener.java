package com.cylelin.android.gpstracker;

import androidx.appcompat.app.AlertDialog;

import com.hitomi.cmlibrary.OnMenuStatusChangeListener;

class LoadingDialogDismissListener implements OnMenuStatusChangeListener {
    final AlertDialog dialog;
    final DeviceStateWiseCollectionActivity activity;

    LoadingDialogDismissListener(DeviceStateWiseCollectionActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onMenuOpened() {
    }

    @Override
    public void onMenuClosed() {
        this.dialog.dismiss();
    }
}
