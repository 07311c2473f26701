/*
 * Search-box listener for UserCollectionActivity. Both a submitted query and every edit of the
 * text go to the activity adapter's filter, so the list narrows as the user types. Returning true
 * marks each event as handled.
 */
package com.cylelin.android.gpstracker;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

class SearchQueryTextListener implements MaterialSearchView.OnQueryTextListener {

    final UserCollectionActivity activity;

    SearchQueryTextListener(UserCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering is skipped whenever EmptyCheck reports the adapter as empty.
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
