/*
 * Shows one stored geofence shape on a lite map view. onCreate asks for the map asynchronously and
 * turns the "data" extra into a drawing type. Once the map is ready, onMapReady stores it and
 * calls initProgressDialog, which builds a polygon, a polyline or a set of markers from the
 * "points" extra and draws it. The drawing type is the state shared between the two callbacks: it
 * is written in onCreate and read only when the map callback arrives. Pressing the toolbar's home
 * button closes the screen.
 */
package com.cylelin.android.gpstracker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.github.bkhezry.extramaputils.builder.ExtraMarkerBuilder;
import com.github.bkhezry.extramaputils.builder.ExtraPolygonBuilder;
import com.github.bkhezry.extramaputils.builder.ExtraPolylineBuilder;
import com.github.bkhezry.extramaputils.builder.ViewOptionBuilder;
import com.github.bkhezry.extramaputils.utils.MapUtils;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;
import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GeofenceViewActivity extends BaseActivity implements OnMapReadyCallback {


    private GoogleMap googleMap;
    Toolbar toolbar;
    private DrawingOption.DrawingType drawingType;

    MapView mMap;

    /**
     * Builds one marker per point, all with the same icon, in input order; an empty array gives an
     * empty list.
     */
    private List<ExtraMarker> createMarkers(LatLng[] lts) {
        List<ExtraMarker> markers = new ArrayList<>();
        for (LatLng latLng : lts) {
            ExtraMarkerBuilder marker = new ExtraMarkerBuilder();
            marker.setCenter(latLng);
            marker.setIcon(R.drawable.ic_beenhere_blue_grey_500_24dp);
            markers.add(marker.build());
        }
        return markers;
    }

    /**
     * Normalises the case and adds a prefix: "POLYGON" or "polygon" becomes "geofencePolygon" and
     * gives POLYGON. "circle" and any unknown word give null, which makes initProgressDialog fall
     * back to markers. An empty string throws on substring(0, 1), and a null string throws before
     * the switch.
     */
    private DrawingOption.DrawingType parseDrawingOption(String drType) {
        String options = "geofence"+drType.substring(0, 1).toUpperCase() + drType.substring(1).toLowerCase();
        System.out.println(options);
        switch (options) {
            case "geofencePolyline":
                return DrawingOption.DrawingType.POLYLINE;
            case "geofencePolygon":
                return DrawingOption.DrawingType.POLYGON;
            case "geofenceCircle":
            default:
                return null;
        }
    }

    /**
     * Expects the intent extras to hold a "points" DataModel. The branch is picked from
     * drawingType, which onCreate must already have set. A null type (a circle or an unknown name)
     * falls through to the markers branch.
     */
    protected void initProgressDialog() {
        Bundle bundle = getIntent().getExtras();
        DataModel list = bundle.getParcelable("points");
        ViewOption viewOption = null;
        ViewOptionBuilder optionBuilder;
        if (drawingType == DrawingOption.DrawingType.POLYGON) {
                optionBuilder = new ViewOptionBuilder();
                optionBuilder.withForceCenterMap(false);
                ExtraPolygonBuilder polygon = new ExtraPolygonBuilder();
                // Alpha 100 of 255 makes the blue fill and the red outline about 40% opaque, so
                // the map stays visible beneath the shape.
                polygon.setFillColor(Color.argb(100, 0, 0, 255));
                polygon.setPoints(list.getPoints());
                polygon.setStrokeColor(Color.argb(100, 255, 0, 0));
                polygon.setStrokeWidth(5);
                optionBuilder.withPolygons(new ExtraPolygon[]{polygon.build()});
                viewOption = optionBuilder.build();
        } else if (drawingType == DrawingOption.DrawingType.POLYLINE) {
                optionBuilder = new ViewOptionBuilder();
                optionBuilder.withForceCenterMap(false);
                ExtraPolylineBuilder polyline = new ExtraPolylineBuilder();
                polyline.setPoints(list.getPoints());
                polyline.setStrokeColor(Color.argb(100, 255, 0, 0));
                polyline.setStrokeWidth(5);
                optionBuilder.withPolylines(new ExtraPolyline[]{polyline.build()});
                viewOption = optionBuilder.build();
        } else {
                // Unknown or unsupported shapes are shown as plain markers
                optionBuilder = new ViewOptionBuilder();
                optionBuilder.withForceCenterMap(false);
                optionBuilder.withMarkers(createMarkers(list.getPoints()));
                viewOption = optionBuilder.build();
        }
        // Clears the map first, so a second call replaces the shape instead of drawing over it.
        googleMap.clear();
        MapUtils.showElements(viewOption, googleMap, this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map before initProgressDialog runs, because that method draws on this field.
        this.googleMap = googleMap;
        MapsInitializer.initialize(this);
        initProgressDialog();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_view);
        ButterKnife.bind(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        setToolbarTitles(toolbar,(getExtraData() != null)?getExtraData():"View",null, true);

        mMap = (MapView) findViewById(R.id.mapLite);
        // A MapView must get its lifecycle calls passed on, starting here with the saved state,
        // before getMapAsync is used.
        mMap.onCreate(savedInstanceState);
        mMap.getMapAsync(this);


        String data = getIntent().getStringExtra("data");
        // The parsed type is only read later, when the map is ready, in initProgressDialog.
        drawingType = parseDrawingOption(data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
