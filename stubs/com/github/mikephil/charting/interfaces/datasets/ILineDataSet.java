// Stand-in for MPAndroidChart (com.github.PhilJay, not on Maven Central): what a LineChart reads
// from each of its data sets.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();
}
