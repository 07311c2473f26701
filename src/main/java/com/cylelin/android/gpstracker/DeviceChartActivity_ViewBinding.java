package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class DeviceChartActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private DeviceChartActivity target;

    public DeviceChartActivity_ViewBinding(DeviceChartActivity target, View source) {
        super(target, source.getContext());
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.timeMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.timeMaterialSpinner, "field 'timeMaterialSpinner'", MaterialSpinner.class);
        target.chartAttributes = Utils.findRequiredViewAsType(source, R.id.chartAttributes, "field 'chartAttributes'", MaterialSpinner.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    }
}
