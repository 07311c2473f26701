/*
 * Binds the geofence view screen's toolbar and lite map view into the activity's fields by
 * required, typed lookups in the root view, so a missing view fails at bind time.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

public class GeofenceViewActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private GeofenceViewActivity activity;

    public GeofenceViewActivity_ViewBinding(GeofenceViewActivity activity, View source) {
        super(activity, source.getContext());
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.mMap = Utils.findRequiredViewAsType(source, R.id.mapLite, "field 'mMap'", MapView.class);
    }
}
