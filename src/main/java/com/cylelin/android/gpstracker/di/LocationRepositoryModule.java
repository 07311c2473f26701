/*
 * Although named for locations, its two methods build the notifications chain: one wraps an
 * ApiService in a new NotificationsRequest, and the other wraps that request in a new
 * NotificationsPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.repository.NotificationsRequest;

public class LocationRepositoryModule {

  public NotificationsRequest provideLocationRepository(ApiService service) {
    return new NotificationsRequest(service);
  }

  public NotificationsPresenter provideLocationDataSource(NotificationsRequest cloudDataSource) {
    return new NotificationsPresenter(cloudDataSource);
  }
}
