/*
 * Fills the calendar list activity's toolbar, add button and RecyclerView from the layout. Before
 * that, the superclass constructor loads the shared message strings into the same target.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CalendarCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private CalendarCollectionActivity target;
    
    public CalendarCollectionActivity_ViewBinding(CalendarCollectionActivity target, View source) {
        // Passing the context lets the parent read the string resources before the view lookups.
        super(target, source.getContext());
        this.target = target;
        // Fails at bind time if the id is missing or the view has another type, and the quoted
        // field name is used in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
