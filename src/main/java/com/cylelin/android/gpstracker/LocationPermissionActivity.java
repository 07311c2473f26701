package com.cylelin.android.gpstracker;

import android.util.Log;

import c.k.a.e_2;

import com.google.android.gms.common.c_2;
import com.google.android.gms.common.g_2;

public abstract class LocationPermissionActivity extends BaseActivity {

    private boolean locationGranted = false;

    public abstract void initProgressDialog();

    private void requestLocationPermission() {
        e_2 permissionRequester = new e_2(LocationPermissionActivity.this);
        permissionRequester.b(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                .a(granted -> {
                    if (!granted) {
                        locationGranted = false;
                        showWarningMessage("You can access more features after enabling your location.");
                        initProgressDialog();
                    } else {
                        onLocationGranted();
                        locationGranted = true;
                    }
                }, throwable -> {
                    Log.e("Error: ", "" + throwable.getMessage());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Check if Google Services is available
        int googleServicesResultCode = c_2.a().c(this);
        if (googleServicesResultCode != 0) {
            Log.e("Activity", "Play Services are not available: " + googleServicesResultCode);

            g_2.a(
                    googleServicesResultCode,
                    this,
                    null,
                    1,
                    dialogInterface -> {
                        showInfoMessage("Please update your google play services.");
                        finish();
                    });

            return;
        }

        requestLocationPermission();
    }

    public abstract void onLocationGranted();
}
