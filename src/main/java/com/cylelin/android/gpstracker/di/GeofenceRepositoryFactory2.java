/*
 * Dagger factory for DeviceActionRequest. Each get() fetches an ApiService from its provider and
 * passes it to GeofenceModule2.provideGeofenceRepository, which builds a new request, so no two
 * calls share one. A null result throws NullPointerException with the @Provides null message. The
 * static create builds the factory from the module and the provider.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GeofenceRepositoryFactory2 implements Factory<DeviceActionRequest> {
  private final GeofenceModule2 geofenceModule2;

  private final Provider<ApiService> apiServiceProvider;

  public GeofenceRepositoryFactory2(GeofenceModule2 geofenceModule2,
      Provider<ApiService> apiServiceProvider) {
    this.geofenceModule2 = geofenceModule2;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static GeofenceRepositoryFactory2 create(GeofenceModule2 geofenceModule2,
      Provider<ApiService> apiServiceProvider) {
    return new GeofenceRepositoryFactory2(geofenceModule2, apiServiceProvider);
  }

  @Override
  public DeviceActionRequest get() {
    return Preconditions.checkNotNull(geofenceModule2.provideGeofenceRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
