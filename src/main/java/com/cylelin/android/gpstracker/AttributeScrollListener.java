/*
 * Forwards each RecyclerView scroll to the collection activity, so the add button's visibility
 * follows the vertical scroll delta dy.
 */
package com.cylelin.android.gpstracker;

import androidx.recyclerview.widget.RecyclerView;

class AttributeScrollListener extends RecyclerView.OnScrollListener {
    final AttributeCollectionActivity activity;

    AttributeScrollListener(AttributeCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.updateFabVisibility(activity.buttonAdd, dy);
    }
}
