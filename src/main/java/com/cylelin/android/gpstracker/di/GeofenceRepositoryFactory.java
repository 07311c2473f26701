/*
 * Supplies a UserPasswordRequest on each get() call. It takes an ApiService from its provider and
 * passes it to GeofenceModule.provideGeofenceRepository. This class keeps no built instance
 * between calls.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.UserPasswordRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GeofenceRepositoryFactory implements Factory<UserPasswordRequest> {
  private final GeofenceModule geofenceModule;

  private final Provider<ApiService> apiServiceProvider;

  public GeofenceRepositoryFactory(GeofenceModule geofenceModule,
      Provider<ApiService> apiServiceProvider) {
    this.geofenceModule = geofenceModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static GeofenceRepositoryFactory create(GeofenceModule geofenceModule,
      Provider<ApiService> apiServiceProvider) {
    return new GeofenceRepositoryFactory(geofenceModule, apiServiceProvider);
  }

  @Override
  public UserPasswordRequest get() {
    // Throws a NullPointerException with this message when provideGeofenceRepository returns null,
    // so a null UserPasswordRequest is never returned.
    return Preconditions.checkNotNull(geofenceModule.provideGeofenceRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
