/*
 * Forwards each vertical scroll delta to the activity's updateFabVisibility, so the add button
 * hides while the list scrolls down and reappears while it scrolls up.
 */
package com.cylelin.android.gpstracker;

import androidx.recyclerview.widget.RecyclerView;

class NotificationScrollListener extends RecyclerView.OnScrollListener {
    final NotificationCollectionActivity activity;

    NotificationScrollListener(NotificationCollectionActivity notificationCollectionActivity) {
        this.activity = notificationCollectionActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.updateFabVisibility(activity.buttonAdd, dy);
    }
}
