// Stand-in for Play services' GoogleApiAvailability (Play services can't be had here): the
// location stand-in (RxLocation over Android's LocationManager) needs no Play services, so
// they count as available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final int SUCCESS = 0;
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return SUCCESS;
    }
}
