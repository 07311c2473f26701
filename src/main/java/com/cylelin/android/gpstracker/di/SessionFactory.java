/*
 * Supplies ReportsRequest objects by handing an ApiService from providerProvider to
 * EventModule.provideEventRepository. Nothing is built until get is called.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<com.cylelin.android.gpstracker.repository.ReportsRequest> {
  private final EventModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public SessionFactory(EventModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.ReportsRequest get() {
    // The ApiService is fetched anew on each call before being passed to the module. If
    // provideEventRepository returns null, checkNotNull throws NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideEventRepository(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; it adds no argument checks.
   */
  public static SessionFactory create(EventModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new SessionFactory(module, providerProvider);
  }
}
