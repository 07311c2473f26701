/*
 * Comparator for stop reports.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.StopReport;

import java.util.Comparator;

public class StopComparator implements Comparator<StopReport> {
    @Override
    public int compare(StopReport o1, StopReport o2) {
        // The arguments are swapped, so the latest start time sorts first; a null start time on
        // either report throws.
        return o2.getStartTime().compareTo(o1.getStartTime());
    }
}
