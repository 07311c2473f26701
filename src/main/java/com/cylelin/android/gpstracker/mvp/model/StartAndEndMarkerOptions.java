/*
 * Pair of marker options for the start and end points, fixed at construction; the constructor
 * takes start first, then end, although the fields are declared end first.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

public class StartAndEndMarkerOptions {

    private MarkerOptions endMarkerOptions;
    private MarkerOptions startMarkerOptions;

    public StartAndEndMarkerOptions(MarkerOptions startMarkerOptions, MarkerOptions endMarkerOptions) {
        this.startMarkerOptions = startMarkerOptions;
        this.endMarkerOptions = endMarkerOptions;
    }

    public MarkerOptions getEndMarkerOptions() {
        return endMarkerOptions;
    }

    public MarkerOptions getStartMarkerOptions() {
        return startMarkerOptions;
    }
}
