// Stand-in for ExtraMapUtils (com.github.bkhezry:ExtraMapUtils, not on Maven Central): the markers,
// polygons and polylines to show on a map, and whether to centre rather than fit the camera.
package com.github.bkhezry.extramaputils.model;

import java.util.List;

public class ViewOption {
    private final List<ExtraMarker> markers;
    private final List<ExtraPolygon> polygons;
    private final List<ExtraPolyline> polylines;
    private final boolean forceCenterMap;

    public ViewOption(List<ExtraMarker> markers, List<ExtraPolygon> polygons, List<ExtraPolyline> polylines,
                      boolean forceCenterMap) {
        this.markers = markers;
        this.polygons = polygons;
        this.polylines = polylines;
        this.forceCenterMap = forceCenterMap;
    }

    public List<ExtraMarker> getMarkers() {
        return markers;
    }

    public List<ExtraPolygon> getPolygons() {
        return polygons;
    }

    public List<ExtraPolyline> getPolylines() {
        return polylines;
    }

    public boolean isForceCenterMap() {
        return forceCenterMap;
    }
}
