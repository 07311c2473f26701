/*
 * Gson type token for ArrayList<Device>, letting a JSON array parse into that list despite generic
 * type erasure.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.Device;

import java.util.ArrayList;

class DeviceListToken extends TypeToken<ArrayList<Device>> {

    final DeviceStateWiseCollectionActivity activity;

    DeviceListToken(DeviceStateWiseCollectionActivity activity) {
        this.activity = activity;
    }
}
