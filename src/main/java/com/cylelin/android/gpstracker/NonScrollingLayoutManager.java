/*
 * LinearLayoutManager for a vertical list that does not scroll by itself.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollingLayoutManager extends LinearLayoutManager {


    final FuelCalculationActivity activity;

    NonScrollingLayoutManager(FuelCalculationActivity fuelCalculationActivity, Context context) {
        super(context);
        activity = fuelCalculationActivity;
    }

    /**
     * RecyclerView asks this before scrolling vertically; returning false turns off the list's own
     * vertical scrolling.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
