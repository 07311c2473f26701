/*
 * Creates a UserDevicesStateRequest over an ApiService, and a UserDevicesPresenter over such a
 * request. The presenter method is declared first, but it consumes the type provideSensor returns,
 * so SensorFactory supplies the input that ServiceFactory passes to provideService.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.UserDevicesStateRequest;

public class SensorModule {

    /**
     * Each call wraps the given request in a new presenter.
     */
    public UserDevicesPresenter provideService(UserDevicesStateRequest service) {
        return new UserDevicesPresenter(service);
    }

    public UserDevicesStateRequest provideSensor(ApiService service) {
        return new UserDevicesStateRequest(service);
    }
}
