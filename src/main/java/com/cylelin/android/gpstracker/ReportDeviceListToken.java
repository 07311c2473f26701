package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.Device;

import java.util.ArrayList;

class ReportDeviceListToken extends TypeToken<ArrayList<Device>> {
    final ReportActivity activity;

    ReportDeviceListToken(ReportActivity activity) {
        this.activity = activity;
    }
}
