/*
 * Pairs map MarkerOptions with a payload of type T; both are fixed at construction and returned as
 * the same references.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerItem<T> {

    private MarkerOptions markerOptions;
    private T stopInfoWindowData;

    public MarkerItem(MarkerOptions markerOptions, T stopInfoWindowData) {
        this.markerOptions = markerOptions;
        this.stopInfoWindowData = stopInfoWindowData;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public T getStopInfoWindowData() {
        return stopInfoWindowData;
    }
}
