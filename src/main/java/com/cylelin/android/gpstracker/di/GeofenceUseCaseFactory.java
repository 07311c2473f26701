/*
 * Supplies DevicePresenter instances to a component: get() takes a DeviceActionRequest from the
 * stored provider and passes it to GeofenceModule2.provideGeofencePresenter, returning that result
 * unchanged.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GeofenceUseCaseFactory implements Factory<DevicePresenter> {
  private final GeofenceModule2 geofenceModule2;

  private final Provider<DeviceActionRequest> geofenceRepositoryProvider;

  public GeofenceUseCaseFactory(GeofenceModule2 geofenceModule2,
      Provider<DeviceActionRequest> geofenceRepositoryProvider) {
    this.geofenceModule2 = geofenceModule2;
    this.geofenceRepositoryProvider = geofenceRepositoryProvider;
  }

  /**
   * Only stores the two arguments, so nothing is built until get() runs.
   */
  public static GeofenceUseCaseFactory create(GeofenceModule2 geofenceModule2,
      Provider<DeviceActionRequest> geofenceRepositoryProvider) {
    return new GeofenceUseCaseFactory(geofenceModule2, geofenceRepositoryProvider);
  }

  @Override
  public DevicePresenter get() {
    // With no caching wrapper, each call pulls the provider and asks the module again. A null from
    // the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(geofenceModule2.provideGeofencePresenter(geofenceRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
