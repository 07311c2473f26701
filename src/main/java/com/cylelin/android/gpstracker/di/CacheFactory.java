/*
 * Supplies UserRepository objects by passing an ApiService from providerProvider into
 * CacheModule.provideCache. Work is deferred until get is called.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFactory implements Factory<com.cylelin.android.gpstracker.repository.UserRepository> {
  private final CacheModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public CacheFactory(CacheModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.UserRepository get() {
    // provideCache builds a new UserRepository on every call, so callers get a distinct instance
    // each time unless a caching wrapper sits in front of this factory. A null result would throw
    // with the given message.
    return Preconditions.checkNotNull(
        module.provideCache(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CacheFactory create(CacheModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new CacheFactory(module, providerProvider);
  }
}
