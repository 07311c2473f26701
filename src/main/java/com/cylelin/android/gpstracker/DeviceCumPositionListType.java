/*
 * Gson type token for List of DeviceCumPosition, declared as a subclass so the generic element
 * type is captured; it also keeps the dashboard activity it is given.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

class DeviceCumPositionListType extends TypeToken<List<DeviceCumPosition>> {
    final DashboardActivity activity;

    DeviceCumPositionListType(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

}
