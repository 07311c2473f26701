// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps needs Play services, which can't be had here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
