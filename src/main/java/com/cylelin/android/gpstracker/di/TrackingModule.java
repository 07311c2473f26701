/*
 * Two stateless construction steps that chain: provideTrackingRepository wraps an ApiService in a
 * new DevicesRequest, and provideTrackingPresenter wraps that request in a new
 * DeviceListPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.repository.DevicesRequest;

public class TrackingModule {
    public DevicesRequest provideTrackingRepository(ApiService apiService) {
        return new DevicesRequest(apiService);
    }

    public DeviceListPresenter provideTrackingPresenter(DevicesRequest trackingRepository) {
        return new DeviceListPresenter(trackingRepository);
    }
}
