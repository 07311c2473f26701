/*
 * Wraps an ApiService in a GroupRequest, and a GroupRequest in a GroupPresenter. TrackerFactory
 * and ReceiverFactory call these two methods.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.GroupPresenter;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.GroupRequest;

public class TrackerModule {

    public GroupRequest provideTracker(ApiService service) {
        return new GroupRequest(service);
    }

    /**
     * Accepts the type provideTracker returns and builds a new presenter on every call.
     */
    public GroupPresenter provideReceiver(GroupRequest service) {
        return new GroupPresenter(service);
    }
}
