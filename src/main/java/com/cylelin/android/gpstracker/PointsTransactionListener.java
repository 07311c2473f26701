/*
 * Reacts to choices in the date-interval fragment on the points-transaction screen: a custom
 * choice opens the date-time range picker, and a preset interval loads transactions between its
 * from and to bounds. In both cases the fragment is then removed through onItemRemoved, which
 * finds it by its class-name tag.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.fragments.DateIntervalFragment;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;

class PointsTransactionListener implements DateIntervalFragment.DateIntervalListener {
    final PointsTransactionActivity activity;
    final DateIntervalFragment listener;

    PointsTransactionListener(PointsTransactionActivity collectionActivity, DateIntervalFragment intervalFragment) {
        this.activity = collectionActivity;
        this.listener = intervalFragment;
    }

    @Override
    public void onCustomSelected() {
        activity.openDateTimeRangePicker();
        activity.onItemRemoved(listener);
    }

    @Override
    public void onIntervalSelected(CustomDateTimeInterval dateInterval) {
        activity.loadTransactions(dateInterval.getFrom(), dateInterval.getTo());
        activity.onItemRemoved(listener);
    }
}
