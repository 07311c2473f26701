package com.cylelin.android.gpstracker;

import c.d.c.b.a_2;

import com.cylelin.android.gpstracker.mvp.model.Device;

import java.util.ArrayList;

class ReportDeviceListToken extends a_2<ArrayList<Device>> {
    final ReportActivity activity;

    ReportDeviceListToken(ReportActivity activity) {
        this.activity = activity;
    }
}
