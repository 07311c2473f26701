/*
 * Forwards date-interval spinner choices to the chart activity. A custom choice opens the interval
 * picker; a fixed interval is stored on the activity, and the chart reloads for its from and to
 * bounds.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.utils.DateIntervalSpinner.DateIntervalListener;

class DeviceChartIntervalListener implements DateIntervalListener {
    final DeviceChartActivity activity;

    DeviceChartIntervalListener(DeviceChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomSelected() {
        this.activity.showCustomIntervalPicker();
    }

    @Override
    public void onIntervalSelected(CustomDateTimeInterval interval) {
        // Stored before loading, so the activity keeps the interval that the chart shows.
        this.activity.customDateTimeInterval = interval;
        this.activity.loadChartData(interval.getFrom(), interval.getTo());
    }
}
