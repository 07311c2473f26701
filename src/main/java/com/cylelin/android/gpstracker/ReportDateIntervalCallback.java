/*
 * Forwards the choices made in a DateIntervalSpinner to ReportActivity. Choosing the custom entry
 * opens the activity's date-time range picker, and choosing a ready interval passes the
 * CustomDateTimeInterval straight to onDateTimeSelected.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.utils.DateIntervalSpinner;

class ReportDateIntervalCallback implements DateIntervalSpinner.DateIntervalListener {
    final ReportActivity activity;

    ReportDateIntervalCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomSelected() {
        this.activity.openDateTimeRangePicker();
    }

    @Override
    public void onIntervalSelected(CustomDateTimeInterval customDateTimeInterval) {
        this.activity.onDateTimeSelected(customDateTimeInterval);
    }
}
