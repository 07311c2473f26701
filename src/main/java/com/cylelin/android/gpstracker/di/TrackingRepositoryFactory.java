/*
 * Exposes TrackingModule.provideTrackingRepository as a Factory of DevicesRequest. The ApiService
 * lookup is deferred to get(), so constructing the factory needs only the module and provider
 * references.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackingRepositoryFactory implements Factory<DevicesRequest> {
  private final TrackingModule trackingModule;

  private final Provider<ApiService> apiServiceProvider;

  public TrackingRepositoryFactory(TrackingModule trackingModule,
      Provider<ApiService> apiServiceProvider) {
    this.trackingModule = trackingModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static TrackingRepositoryFactory create(TrackingModule trackingModule,
      Provider<ApiService> apiServiceProvider) {
    return new TrackingRepositoryFactory(trackingModule, apiServiceProvider);
  }

  @Override
  public DevicesRequest get() {
    // Each uncached call yields a new DevicesRequest. A null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(trackingModule.provideTrackingRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
