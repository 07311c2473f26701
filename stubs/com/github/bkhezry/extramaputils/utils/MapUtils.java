// Stand-in for ExtraMapUtils (com.github.bkhezry:ExtraMapUtils, not on Maven Central): draws a
// ViewOption's elements on a GoogleMap and moves the camera onto them (fitted to their bounds, or
// centred on them when forceCenterMap is set).
package com.github.bkhezry.extramaputils.utils;

import android.content.Context;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class MapUtils {

    public static void showElements(ViewOption viewOption, GoogleMap googleMap, Context context) {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        boolean any = false;
        for (ExtraMarker marker : viewOption.getMarkers()) {
            googleMap.addMarker(new MarkerOptions().position(marker.getCenter())
                    .icon(BitmapDescriptorFactory.fromResource(marker.getIcon())));
            bounds.include(marker.getCenter());
            any = true;
        }
        for (ExtraPolygon polygon : viewOption.getPolygons()) {
            googleMap.addPolygon(new PolygonOptions().add(polygon.getPoints()).fillColor(polygon.getFillColor())
                    .strokeColor(polygon.getStrokeColor()).strokeWidth(polygon.getStrokeWidth()));
            for (LatLng point : polygon.getPoints()) bounds.include(point);
            any |= polygon.getPoints().length > 0;
        }
        for (ExtraPolyline polyline : viewOption.getPolylines()) {
            googleMap.addPolyline(new PolylineOptions().add(polyline.getPoints()).color(polyline.getStrokeColor())
                    .width(polyline.getStrokeWidth()));
            for (LatLng point : polyline.getPoints()) bounds.include(point);
            any |= polyline.getPoints().length > 0;
        }
        if (!any) return;
        if (viewOption.isForceCenterMap()) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(bounds.build().getCenter()));
        } else {
            int padding = (int) (32 * context.getResources().getDisplayMetrics().density);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
        }
    }
}
