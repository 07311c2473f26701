/*
 * Creates a UserActionRequest over an ApiService, and a UserPresenter over a UserActionRequest.
 * DispatcherFactory and BusFactory call these two methods respectively.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.UserActionRequest;

public class DispatcherModule {

    public UserActionRequest provideDispatcher(ApiService service) {
        return new UserActionRequest(service);
    }

    /**
     * Accepts the type provideDispatcher returns and wraps it in a new presenter on each call.
     */
    public UserPresenter provideBus(UserActionRequest service) {
        return new UserPresenter(service);
    }
}
