// Stand-in for ExtraMapUtils (com.github.bkhezry:ExtraMapUtils, not on Maven Central).
package com.github.bkhezry.extramaputils.builder;

import android.graphics.Color;

import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.google.android.gms.maps.model.LatLng;

public class ExtraPolylineBuilder {
    private LatLng[] points = new LatLng[0];
    private int strokeColor = Color.BLACK;
    private int strokeWidth = 10;

    public ExtraPolylineBuilder setPoints(LatLng[] points) {
        this.points = points;
        return this;
    }

    public ExtraPolylineBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ExtraPolylineBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ExtraPolyline build() {
        return new ExtraPolyline(points, strokeColor, strokeWidth);
    }
}
