/*
 * Filters a device collection's adapter whenever the search text changes or is submitted, and does
 * nothing while the adapter is absent. Both callbacks always return true, marking the event as
 * handled.
 */
package com.cylelin.android.gpstracker;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

class DeviceSearchQueryListener implements MaterialSearchView.OnQueryTextListener {
    final DeviceCollectionActivity activity;

    DeviceSearchQueryListener(DeviceCollectionActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting and typing call the same filter, so live results and pressing search agree.
        if (EmptyCheck.isNotEmpty(this.activity.deviceAdapter)) {
            this.activity.deviceAdapter.filter(query);
            return true;
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (EmptyCheck.isNotEmpty(this.activity.deviceAdapter)) {
            this.activity.deviceAdapter.filter(newText);
            return true;
        }
        return true;
    }
}
