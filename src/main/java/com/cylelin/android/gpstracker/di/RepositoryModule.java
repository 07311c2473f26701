/*
 * Builds a ServerRequest over an ApiService, and a ServerPresenter over a ServerRequest.
 * RepositoryFactory and ViewModelFactory call these two methods.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.ServerPresenter;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.ServerRequest;

public class RepositoryModule {

    public ServerRequest provideRepository(ApiService service) {
        return new ServerRequest(service);
    }

    /**
     * Takes the type provideRepository returns and wraps it in a new presenter on every call.
     */
    public ServerPresenter provideViewModel(ServerRequest service) {
        return new ServerPresenter(service);
    }
}
