/*
 * Handles the two control chips of the report's event filter by the label found at the chosen
 * position in items. Selecting "Select All" or deselecting "Clear All" calls selectChips with the
 * size of selectedItems. Selecting "Clear All" or deselecting "Select All" clears the selection.
 * Any other label does nothing.
 */
package com.cylelin.android.gpstracker;

import com.adroitandroid.chipcloud.ChipListener;

import java.util.List;

// The "Select All" and "Clear All" chips toggle the whole selection.
class ReportSelectAllListener implements ChipListener {
    final ReportActivity activity;
    final List items;
    final List selectedItems;

    ReportSelectAllListener(ReportActivity activity, List list, List list2) {
        this.activity = activity;
        this.items = list;
        this.selectedItems = list2;
    }

    @Override
    public void chipSelected(int position) {
        // The cast requires that every entry of items is a String; any other type throws
        // ClassCastException here.
        String str = (String) this.items.get(position);
        if (str.equals("Select All")) {
            this.activity.selectChips(this.selectedItems.size());
        } else if (str.equals("Clear All")) {
            this.activity.clearEventSelection();
        }
    }

    @Override
    public void chipDeselected(int position) {
        String str = (String) this.items.get(position);
        if (str.equals("Select All")) {
            this.activity.clearEventSelection();
        } else if (str.equals("Clear All")) {
            this.activity.selectChips(this.selectedItems.size());
        }
    }
}
