/*
 * Makes a GeofenceRequest from an ApiService, and a GeofencePresenter from a GeofenceRequest.
 * RequestFactory and ControllerFactory call these methods.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.GeofencePresenter;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.GeofenceRequest;

public class RequestModule {

    public GeofenceRequest provideRequest(ApiService service) {
        return new GeofenceRequest(service);
    }

    /**
     * Accepts the type provideRequest returns and creates a new presenter per call.
     */
    public GeofencePresenter provideController(GeofenceRequest service) {
        return new GeofencePresenter(service);
    }
}
