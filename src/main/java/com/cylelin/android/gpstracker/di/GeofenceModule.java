/*
 * Builds the geofence objects in two steps. A UserPasswordRequest is wrapped around an ApiService,
 * then a PushTokenPresenter is wrapped around that request, so the request must be built first.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.PushTokenPresenter;
import com.cylelin.android.gpstracker.repository.UserPasswordRequest;

public class GeofenceModule {
    public UserPasswordRequest provideGeofenceRepository(ApiService apiService) {
        return new UserPasswordRequest(apiService);
    }

    public PushTokenPresenter provideGeofencePresenter(UserPasswordRequest geofenceRepository) {
        return new PushTokenPresenter(geofenceRepository);
    }
}
