/*
 * Supplies ServerRequest objects by passing an ApiService from providerProvider into
 * RepositoryModule.provideRepository. ViewModelFactory consumes such a ServerRequest to build a
 * ServerPresenter.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<com.cylelin.android.gpstracker.repository.ServerRequest> {
  private final RepositoryModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public RepositoryFactory(RepositoryModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.ServerRequest get() {
    // The ApiService is fetched on each call, and provideRepository builds a new ServerRequest
    // around it. If the module returned null, checkNotNull would throw NullPointerException with
    // the message shown.
    return Preconditions.checkNotNull(
        module.provideRepository(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFactory create(RepositoryModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new RepositoryFactory(module, providerProvider);
  }
}
