/*
 * Dagger factory that produces NotificationsRequest through
 * LocationRepositoryModule.provideLocationRepository, feeding it an ApiService from the provider.
 * Nothing is cached here, so each get() calls the module again with a freshly fetched ApiService.
 * A null result throws NullPointerException with the @Provides null message. The static create
 * builds the factory from the module and the provider.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.NotificationsRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiRepositoryFactory implements Factory<NotificationsRequest> {
  private final LocationRepositoryModule locationRepositoryModule;

  private final Provider<ApiService> apiServiceProvider;

  public ApiRepositoryFactory(LocationRepositoryModule locationRepositoryModule,
      Provider<ApiService> apiServiceProvider) {
    this.locationRepositoryModule = locationRepositoryModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ApiRepositoryFactory create(LocationRepositoryModule locationRepositoryModule,
      Provider<ApiService> apiServiceProvider) {
    return new ApiRepositoryFactory(locationRepositoryModule, apiServiceProvider);
  }

  @Override
  public NotificationsRequest get() {
    return Preconditions.checkNotNull(locationRepositoryModule.provideLocationRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
