/*
 * Gson type token that keeps the full ArrayList<Device> generic type through subclassing, and also
 * holds the owning chart activity.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.Device;

import java.util.ArrayList;

class DeviceChartDevicesCallback extends TypeToken<ArrayList<Device>> {
    final DeviceChartActivity activity;

    DeviceChartDevicesCallback(DeviceChartActivity activity) {
        this.activity = activity;
    }
}
