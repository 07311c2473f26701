/*
 * Supplies UserActionRequest objects by passing an ApiService from providerProvider into
 * DispatcherModule.provideDispatcher. The result is what BusFactory consumes to build a
 * UserPresenter.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DispatcherFactory implements Factory<com.cylelin.android.gpstracker.repository.UserActionRequest> {
  private final DispatcherModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public DispatcherFactory(DispatcherModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.UserActionRequest get() {
    // A fresh UserActionRequest is made on every call, since provideDispatcher constructs one with
    // new. checkNotNull turns a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDispatcher(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DispatcherFactory create(DispatcherModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new DispatcherFactory(module, providerProvider);
  }
}
