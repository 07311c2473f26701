/*
 * Wires the geofence collection screen's toolbar, list and add button into the activity's fields,
 * after handing the activity and the view's context to the parent binding. Each field is found by
 * id in the given root view with a required, typed lookup, so a missing or wrongly typed view
 * fails during binding instead of later on use.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GeofenceCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private GeofenceCollectionActivity activity;

    public GeofenceCollectionActivity_ViewBinding(GeofenceCollectionActivity activity, View source) {
        super(activity, source.getContext());
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
    }
}
