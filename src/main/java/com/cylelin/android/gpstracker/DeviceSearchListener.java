/*
 * Passes the search view's query to the activity's adapter filter on submit and on every text
 * change, so the list narrows as the user types.
 */
package com.cylelin.android.gpstracker;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

class DeviceSearchListener implements MaterialSearchView.OnQueryTextListener {

    final DeviceStateWiseCollectionActivity activity;

    DeviceSearchListener(DeviceStateWiseCollectionActivity deviceStateWiseCollectionActivity) {
        this.activity = deviceStateWiseCollectionActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering is skipped when EmptyCheck.isNotEmpty rejects the adapter; returning true
        // marks the event as handled by this listener.
        if (EmptyCheck.isNotEmpty(activity.adapter)) {
            activity.adapter.filter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (EmptyCheck.isNotEmpty(activity.adapter)) {
            activity.adapter.filter(newText);
        }
        return true;
    }
}
