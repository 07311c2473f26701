/*
 * Supplies UserDevicesPresenter objects by passing a UserDevicesStateRequest from serviceProvider
 * into SensorModule.provideService. SensorFactory can supply that request from the same module
 * type.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<com.cylelin.android.gpstracker.presenter.UserDevicesPresenter> {
  private final SensorModule module;

  private final Provider<com.cylelin.android.gpstracker.repository.UserDevicesStateRequest> serviceProvider;

  public ServiceFactory(SensorModule module,
      Provider<com.cylelin.android.gpstracker.repository.UserDevicesStateRequest> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.presenter.UserDevicesPresenter get() {
    // Each call fetches a UserDevicesStateRequest and gets a new presenter, since provideService
    // always uses new. A null from the module would throw NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideService(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor shortcut; it stores the module and provider without checking them.
   */
  public static ServiceFactory create(
      SensorModule module,
      Provider<com.cylelin.android.gpstracker.repository.UserDevicesStateRequest> serviceProvider) {
    return new ServiceFactory(module, serviceProvider);
  }
}
