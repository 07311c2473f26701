package com.cylelin.android.gpstracker;

import androidx.recyclerview.widget.RecyclerView;

class GeofenceScrollListener extends RecyclerView.OnScrollListener {
    final GeofenceCollectionActivity activity;

    GeofenceScrollListener(GeofenceCollectionActivity geofenceCollectionActivity) {
        this.activity = geofenceCollectionActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.updateFabVisibility(activity.buttonAdd, dy);
    }
}
