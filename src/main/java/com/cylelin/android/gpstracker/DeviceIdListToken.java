/*
 * Gson type token for ArrayList<Long>, so a JSON number array parses into that list type.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DeviceIdListToken extends TypeToken<ArrayList<Long>> {

    final DeviceStateWiseCollectionActivity activity;

    DeviceIdListToken(DeviceStateWiseCollectionActivity activity) {
        this.activity = activity;
    }
}
