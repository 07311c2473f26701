/*
 * Bundle for drawing one chart series: the chosen option, the source positions, prepared chart
 * entries, the y-axis maximum, the line mode, two display flags and firstTime. Every value is
 * fixed by the constructor and returned as the same reference, so whoever holds the entries list
 * can still change it.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.ArrayList;
import java.util.List;

public class PositionChartData {

    private boolean disableAllButFirst;
    private ArrayList<Entry> entries;
    /**
     * Long time value kept beside the entries; the constructor does not relate it to their x
     * values.
     */
    private long firstTime;
    private float maxY;
    private LineDataSet.Mode mode;
    private boolean onePointMax;
    private PositionChartOptions option;
    private List<Position> positions;

    /**
     * onePointMax comes directly before disableAllButFirst, and both are boolean, so swapping them
     * still compiles.
     */
    public PositionChartData(PositionChartOptions option, List<Position> positions, ArrayList<Entry> entries, float maxY,
                             LineDataSet.Mode mode, boolean onePointMax, boolean disableAllButFirst, long firstTime) {
        this.option = option;
        this.positions = positions;
        this.entries = entries;
        this.maxY = maxY;
        this.mode = mode;
        this.onePointMax = onePointMax;
        this.disableAllButFirst = disableAllButFirst;
        this.firstTime = firstTime;
    }

    public ArrayList<Entry> getEntries() {
        return entries;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public float getMaxY() {
        return maxY;
    }

    public LineDataSet.Mode getMode() {
        return mode;
    }

    public PositionChartOptions getOption() {
        return option;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public boolean isDisableAllButFirst() {
        return disableAllButFirst;
    }

    public boolean isOnePointMax() {
        return onePointMax;
    }
}
