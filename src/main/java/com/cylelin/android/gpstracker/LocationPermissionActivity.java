/*
 * Base activity that checks Google Play Services on each resume and then requests fine location
 * permission. When Play Services is unavailable, it shows the library's error dialog and skips the
 * request. A grant calls the subclass's onLocationGranted. A denial shows a warning, clears the
 * flag and calls initProgressDialog.
 */
package com.cylelin.android.gpstracker;

import android.util.Log;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

public abstract class LocationPermissionActivity extends BaseActivity {

    private boolean locationGranted = false;

    public abstract void initProgressDialog();

    private void requestLocationPermission() {
        RxPermissions permissionRequester = new RxPermissions(LocationPermissionActivity.this);
        permissionRequester.request(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                .subscribe(granted -> {
                    // locationGranted is set only after onLocationGranted returns, so during that
                    // call it still holds the previous result.
                    if (!granted) {
                        locationGranted = false;
                        showWarningMessage("You can access more features after enabling your location.");
                        initProgressDialog();
                    } else {
                        onLocationGranted();
                        locationGranted = true;
                    }
                }, throwable -> {
                    // Errors from the permission request are only logged.
                    Log.e("Error: ", "" + throwable.getMessage());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Check if Google Services is available
        int googleServicesResultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Zero is ConnectionResult.SUCCESS; any other code is an error status from Play Services.
        if (googleServicesResultCode != 0) {
            Log.e("Activity", "Play Services are not available: " + googleServicesResultCode);

            GooglePlayServicesUtil.showErrorDialogFragment(
                    googleServicesResultCode,
                    this,
                    null,
                    1,
                    dialogInterface -> {
                        showInfoMessage("Please update your google play services.");
                        finish();
                    });

            // Returning here skips the permission request while Play Services is unavailable.
            return;
        }

        requestLocationPermission();
    }

    public abstract void onLocationGranted();
}
