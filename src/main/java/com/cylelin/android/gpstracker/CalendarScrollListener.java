/*
 * Forwards each vertical scroll delta to the activity's updateFabVisibility, so the add button
 * hides while the list scrolls down and reappears while it scrolls up.
 */
package com.cylelin.android.gpstracker;

import androidx.recyclerview.widget.RecyclerView;

class CalendarScrollListener extends RecyclerView.OnScrollListener {
    final CalendarCollectionActivity activity;

    CalendarScrollListener(CalendarCollectionActivity calendarCollectionActivity) {
        this.activity = calendarCollectionActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.updateFabVisibility(activity.buttonAdd, dy);
    }
}
