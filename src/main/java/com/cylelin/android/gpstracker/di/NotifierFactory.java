/*
 * Supplies LoginRequest objects by passing an ApiService from providerProvider into
 * NotifierModule.provideNotifier. AlarmFactory takes such a LoginRequest to build a
 * LoginPresenter.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotifierFactory implements Factory<com.cylelin.android.gpstracker.repository.LoginRequest> {
  private final NotifierModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public NotifierFactory(NotifierModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.LoginRequest get() {
    // Each call asks providerProvider for an ApiService and gets a new LoginRequest, since
    // provideNotifier constructs one with new. A null from provideNotifier would throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNotifier(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifierFactory create(NotifierModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new NotifierFactory(module, providerProvider);
  }
}
