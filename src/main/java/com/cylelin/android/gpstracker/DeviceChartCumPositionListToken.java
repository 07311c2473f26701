/*
 * Gson type token for List<DeviceCumPosition> that lets Gson read a JSON array into a typed list
 * despite erasure. It also keeps a reference to the DeviceChartActivity that was passed in.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

class DeviceChartCumPositionListToken extends TypeToken<List<DeviceCumPosition>> {
    final DeviceChartActivity activity;

    DeviceChartCumPositionListToken(DeviceChartActivity activity) {
        this.activity = activity;
    }
}
