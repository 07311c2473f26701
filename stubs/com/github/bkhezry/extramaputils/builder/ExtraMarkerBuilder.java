// Stand-in for ExtraMapUtils (com.github.bkhezry:ExtraMapUtils, not on Maven Central).
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.google.android.gms.maps.model.LatLng;

public class ExtraMarkerBuilder {
    private LatLng center;
    private int icon;

    public ExtraMarkerBuilder setCenter(LatLng center) {
        this.center = center;
        return this;
    }

    public ExtraMarkerBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public ExtraMarker build() {
        return new ExtraMarker(center, icon);
    }
}
