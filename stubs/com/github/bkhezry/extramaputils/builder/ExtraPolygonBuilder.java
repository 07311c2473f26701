// Stand-in for ExtraMapUtils (com.github.bkhezry:ExtraMapUtils, not on Maven Central).
package com.github.bkhezry.extramaputils.builder;

import android.graphics.Color;

import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.google.android.gms.maps.model.LatLng;

public class ExtraPolygonBuilder {
    private LatLng[] points = new LatLng[0];
    private int fillColor = Color.TRANSPARENT;
    private int strokeColor = Color.BLACK;
    private int strokeWidth = 10;

    public ExtraPolygonBuilder setPoints(LatLng[] points) {
        this.points = points;
        return this;
    }

    public ExtraPolygonBuilder setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public ExtraPolygonBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ExtraPolygonBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ExtraPolygon build() {
        return new ExtraPolygon(points, fillColor, strokeColor, strokeWidth);
    }
}
