/*
 * Keeps the activity's selected event types in step with a chip cloud. The chip position indexes
 * items, the entry found there is looked up in selectionMap, and the mapped value is added on
 * select or removed on deselect.
 */
package com.cylelin.android.gpstracker;

import com.adroitandroid.chipcloud.ChipListener;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

class ReportChipSelectionListener implements ChipListener {
    final HashMap selectionMap;
    final ReportActivity activity;
    final List items;

    ReportChipSelectionListener(ReportActivity activity, HashMap hashMap, List list) {
        this.activity = activity;
        this.selectionMap = hashMap;
        this.items = list;
    }

    /**
     * If the entry is missing from selectionMap, get returns null and null is added. Because of
     * the cast to Set, a value that is already selected is not added twice.
     */
    @Override
    public void chipSelected(int position) {
        ((Set) this.activity.selectedEventTypes).add(this.selectionMap.get(this.items.get(position)));
    }

    @Override
    public void chipDeselected(int position) {
        this.activity.selectedEventTypes.remove(this.selectionMap.get(this.items.get(position)));
    }
}
