/*
 * Comparator for summary reports.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.SummaryReport;

import java.util.Comparator;

public class SummaryComparator implements Comparator<SummaryReport> {
    @Override
    public int compare(SummaryReport o1, SummaryReport o2) {
        // Comparing o2 to o1 reverses the order, so the newest start time comes first; a null
        // start time throws.
        return o2.getStartTime().compareTo(o1.getStartTime());
    }
}
