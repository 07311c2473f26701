/*
 * Supplies UserDevicesStateRequest objects by passing an ApiService from providerProvider into
 * SensorModule.provideSensor. ServiceFactory takes such a request to build a UserDevicesPresenter.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SensorFactory implements Factory<com.cylelin.android.gpstracker.repository.UserDevicesStateRequest> {
  private final SensorModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public SensorFactory(SensorModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.UserDevicesStateRequest get() {
    // Every call pulls an ApiService and gets a new request object, because provideSensor
    // constructs one with new. A null result would make checkNotNull throw NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideSensor(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SensorFactory create(SensorModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new SensorFactory(module, providerProvider);
  }
}
