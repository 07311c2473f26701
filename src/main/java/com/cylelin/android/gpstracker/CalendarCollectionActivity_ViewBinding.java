package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.a.c_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CalendarCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private CalendarCollectionActivity target;
    
    public CalendarCollectionActivity_ViewBinding(CalendarCollectionActivity target, View source) {
        super(target, source.getContext());
        this.target = target;
        target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonAdd = c_2.b(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
        target.recyclerView = c_2.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
