// Stand-in for RxLocation (com.patloew.rxlocation, which needs Play services' fused location):
// the same calls, served by Android's own LocationManager.
package com.patloew.rxlocation;

import android.content.Context;
import android.location.LocationManager;

import java.util.concurrent.TimeUnit;

public class RxLocation {
    final Context context;
    final LocationManager locationManager;
    long timeoutMillis;

    public RxLocation(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setDefaultTimeout(long time, TimeUnit unit) {
        timeoutMillis = unit.toMillis(time);
    }

    public FusedLocation location() {
        return new FusedLocation(this);
    }

    public Geocoding geocoding() {
        return new Geocoding(this);
    }

    public LocationSettings settings() {
        return new LocationSettings(this);
    }
}
