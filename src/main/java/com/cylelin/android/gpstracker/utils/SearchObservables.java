/*
 * Bridges a MaterialSearchView's query callbacks into an RxJava Observable, so callers can
 * debounce or filter typed text.
 */
package com.cylelin.android.gpstracker.utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.Observable;

public class SearchObservables {
    /** Emits "" first (callers skip it), then the query text on every change or submit. */
    public static Observable<String> fromSearchView(MaterialSearchView searchView) {
        return Observable.create(emitter -> {
            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning true marks the submit as handled by this listener.
                    emitter.onNext(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    emitter.onNext(newText);
                    return true;
                }
            });
            // Each subscription installs its own listener in the view's single listener slot. A
            // later subscriber therefore replaces an earlier one, and disposing any subscription
            // clears the slot, so events stop reaching the emitter.
            emitter.setCancellable(() -> searchView.setOnQueryTextListener(null));
            emitter.onNext("");
        });
    }

    public static Observable<String> fromView(MaterialSearchView searchView) {
        return fromSearchView(searchView);
    }
}
