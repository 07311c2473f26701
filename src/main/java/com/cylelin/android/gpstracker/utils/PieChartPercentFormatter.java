/*
 * Formats pie slice values as percentages followed by a space and a percent sign. Zero slices get
 * an empty label, so they show no text.
 */
package com.cylelin.android.gpstracker.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieChartPercentFormatter extends PercentFormatter {

    public PieChartPercentFormatter(PieChart pieChart){
        super(pieChart);
    }

    @Override
    public String getFormattedValue(float value) {
        if(value == 0f){
            return "";
        }
        return mFormat.format(value) + " %";
    }
}
