// Stand-in for ExtraMapUtils (com.github.bkhezry:ExtraMapUtils, not on Maven Central): a marker's
// position and icon.
package com.github.bkhezry.extramaputils.model;

import com.google.android.gms.maps.model.LatLng;

public class ExtraMarker {
    private final LatLng center;
    private final int icon;

    public ExtraMarker(LatLng center, int icon) {
        this.center = center;
        this.icon = icon;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getIcon() {
        return icon;
    }
}
