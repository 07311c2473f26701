// Stand-in for Google Maps' MapsInitializer (play-services-maps needs Play services, which can't be had
// here): the stand-in map needs no set-up, so it always reports success (ConnectionResult.SUCCESS = 0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
