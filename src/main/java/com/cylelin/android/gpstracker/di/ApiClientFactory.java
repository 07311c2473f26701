/*
 * Supplies GeofencesRequest objects by handing an ApiService from providerProvider to
 * AlertModule.provideAlertRepository. Nothing is built until get runs.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<com.cylelin.android.gpstracker.repository.GeofencesRequest> {
  private final AlertModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public ApiClientFactory(AlertModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.GeofencesRequest get() {
    // The ApiService is fetched on every call, not cached here. If provideAlertRepository returns
    // null, checkNotNull throws NullPointerException with this message rather than passing null to
    // the caller.
    return Preconditions.checkNotNull(
        module.provideAlertRepository(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; it adds no checks on its arguments.
   */
  public static ApiClientFactory create(AlertModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new ApiClientFactory(module, providerProvider);
  }
}
