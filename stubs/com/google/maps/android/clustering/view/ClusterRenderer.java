// Stand-in for Google Maps Android Utils' ClusterRenderer (the utils library works only on top of Google
// Maps, which needs Play services and can't be had here).
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
