/*
 * Handles the choice made in a DateIntervalFragment for MapPerDeviceActivity. A custom choice
 * opens the date-time range picker, while a preset interval loads history between its from and to
 * values. In both cases the dialog is then dismissed.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.fragments.DateIntervalFragment;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;

class DateIntervalCallback implements DateIntervalFragment.DateIntervalListener {

    final MapPerDeviceActivity activity;
    final DateIntervalFragment dialog;

    DateIntervalCallback(MapPerDeviceActivity activity, DateIntervalFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCustomSelected() {
        activity.openDateTimeRangePicker();
        activity.dismissFragment(dialog);
    }

    @Override
    public void onIntervalSelected(CustomDateTimeInterval selectedInterval) {
        activity.loadHistoryRange(selectedInterval.getFrom(), selectedInterval.getTo());
        activity.dismissFragment(dialog);
    }
}
