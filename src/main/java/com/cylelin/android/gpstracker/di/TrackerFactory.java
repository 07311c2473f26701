/*
 * Supplies GroupRequest objects by passing an ApiService from providerProvider into
 * TrackerModule.provideTracker. ReceiverFactory consumes such a request to build a GroupPresenter.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerFactory implements Factory<com.cylelin.android.gpstracker.repository.GroupRequest> {
  private final TrackerModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public TrackerFactory(TrackerModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.GroupRequest get() {
    // Each call fetches an ApiService and gets a new GroupRequest, since provideTracker always
    // uses new. checkNotNull converts a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTracker(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerFactory create(TrackerModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new TrackerFactory(module, providerProvider);
  }
}
