package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

class CustomTypeToken extends TypeToken<List<DeviceCumPosition>> {
    final ReportActivity activity;

    CustomTypeToken(ReportActivity activity) {
        this.activity = activity;
    }
}
