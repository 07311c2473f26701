package com.cylelin.android.gpstracker;

import c.d.c.b.a_2;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

class ReportCumPositionListToken extends a_2<List<DeviceCumPosition>> {
    final ReportActivity activity;

    ReportCumPositionListToken(ReportActivity activity) {
        this.activity = activity;
    }
}
