/*
 * Builds a new DeviceActionRequest around an ApiService, and a new DevicePresenter around such a
 * request. Each call returns a fresh object.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;

public class GeofenceModule2 {
    public DeviceActionRequest provideGeofenceRepository(ApiService apiService) {
        return new DeviceActionRequest(apiService);
    }

    public DevicePresenter provideGeofencePresenter(DeviceActionRequest geofenceRepository) {
        return new DevicePresenter(geofenceRepository);
    }
}
