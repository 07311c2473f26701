/*
 * Captures the generic type List<DeviceCumPosition> for Gson, so a JSON array deserializes into
 * that list; the activity is only stored.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

class DeviceCumPositionListToken extends TypeToken<List<DeviceCumPosition>> {

    final DeviceStateWiseCollectionActivity activity;

    DeviceCumPositionListToken(DeviceStateWiseCollectionActivity activity) {
        this.activity = activity;
    }
}
