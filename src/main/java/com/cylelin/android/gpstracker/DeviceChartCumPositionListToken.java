package com.cylelin.android.gpstracker;

import c.d.c.b.a_2;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

class DeviceChartCumPositionListToken extends a_2<List<DeviceCumPosition>> {
    final DeviceChartActivity activity;

    DeviceChartCumPositionListToken(DeviceChartActivity activity) {
        this.activity = activity;
    }
}
