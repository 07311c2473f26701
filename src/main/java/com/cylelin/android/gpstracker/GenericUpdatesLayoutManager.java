/*
 * A LinearLayoutManager built with its DeviceGenericUpdatesActivity, whose overridden b() always
 * returns false whatever the state.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class GenericUpdatesLayoutManager extends LinearLayoutManager {

    final DeviceGenericUpdatesActivity activity;


    GenericUpdatesLayoutManager(DeviceGenericUpdatesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
