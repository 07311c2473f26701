/*
 * Dagger factory for CommandRequest. Each get() takes an ApiService from its provider and returns
 * what TripRepositoryModule.provideTripRepository builds from it. A null result throws
 * NullPointerException with the @Provides null message. No instance is cached, so repeated get()
 * calls go back to the module each time.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.CommandRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreRepositoryFactory implements Factory<CommandRequest> {
  private final TripRepositoryModule tripRepositoryModule;

  private final Provider<ApiService> apiServiceProvider;

  public CoreRepositoryFactory(TripRepositoryModule tripRepositoryModule,
      Provider<ApiService> apiServiceProvider) {
    this.tripRepositoryModule = tripRepositoryModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static CoreRepositoryFactory create(TripRepositoryModule tripRepositoryModule,
      Provider<ApiService> apiServiceProvider) {
    return new CoreRepositoryFactory(tripRepositoryModule, apiServiceProvider);
  }

  @Override
  public CommandRequest get() {
    return Preconditions.checkNotNull(tripRepositoryModule.provideTripRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
