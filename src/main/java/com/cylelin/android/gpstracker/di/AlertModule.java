/*
 * Builds the alert objects in two steps. A GeofencesRequest is wrapped around an ApiService, and a
 * GeofenceListPresenter is wrapped around that request, so the request must be built first.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;

public class AlertModule {
    public GeofencesRequest provideAlertRepository(ApiService apiService) {
        return new GeofencesRequest(apiService);
    }

    public GeofenceListPresenter provideAlertPresenter(GeofencesRequest geofenceRepository) {
        return new GeofenceListPresenter(geofenceRepository);
    }
}
