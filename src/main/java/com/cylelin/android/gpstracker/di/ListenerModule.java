/*
 * Builds a GroupsRequest from an ApiService and a GroupListPresenter from a GroupsRequest.
 * ListenerFactory and PresenterFactory call these methods.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.GroupsRequest;

public class ListenerModule {

    public GroupsRequest provideListener(ApiService service) {
        return new GroupsRequest(service);
    }

    /**
     * Takes the type provideListener returns and makes a new presenter on each call.
     */
    public GroupListPresenter providePresenter(GroupsRequest service) {
        return new GroupListPresenter(service);
    }
}
