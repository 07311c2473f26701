// Stand-in for Google Maps Android Utils' ClusterItem (the utils library works only on top of Google Maps,
// which needs Play services and can't be had here).
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
