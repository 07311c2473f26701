// Stand-in for ExtraMapUtils (com.github.bkhezry:ExtraMapUtils, not on Maven Central).
package com.github.bkhezry.extramaputils.builder;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewOptionBuilder {
    private List<ExtraMarker> markers = new ArrayList<>();
    private List<ExtraPolygon> polygons = new ArrayList<>();
    private List<ExtraPolyline> polylines = new ArrayList<>();
    private boolean forceCenterMap = true;

    public ViewOptionBuilder withMarkers(List<ExtraMarker> markers) {
        this.markers = markers;
        return this;
    }

    public ViewOptionBuilder withPolygons(ExtraPolygon... polygons) {
        this.polygons = Arrays.asList(polygons);
        return this;
    }

    public ViewOptionBuilder withPolylines(ExtraPolyline... polylines) {
        this.polylines = Arrays.asList(polylines);
        return this;
    }

    public ViewOptionBuilder withForceCenterMap(boolean forceCenterMap) {
        this.forceCenterMap = forceCenterMap;
        return this;
    }

    public ViewOption build() {
        return new ViewOption(markers, polygons, polylines, forceCenterMap);
    }
}
