/*
 * Chart choice pairing a display name with a data type; toString returns the name for display, and
 * getType selects the data.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class PositionChartOptions {

    private String name;
    private POSITION_CHART_DATA_TYPE type;

    public PositionChartOptions(String name, POSITION_CHART_DATA_TYPE type) {
        this.name = name;
        this.type = type;
    }

    public POSITION_CHART_DATA_TYPE getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
