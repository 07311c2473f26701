// Stand-in for RxLocation's LocationSettings: the settings are satisfied when Android's GPS
// provider is enabled.
package com.patloew.rxlocation;

import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Single;

public class LocationSettings {
    private final RxLocation rxLocation;

    LocationSettings(RxLocation rxLocation) {
        this.rxLocation = rxLocation;
    }

    public Single<Boolean> checkAndHandleResolution(LocationRequest request) {
        return Single.fromCallable(() -> rxLocation.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }
}
