// Stand-in for Google Maps Android Utils' Cluster (the utils library works only on top of Google Maps,
// which needs Play services and can't be had here).
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
