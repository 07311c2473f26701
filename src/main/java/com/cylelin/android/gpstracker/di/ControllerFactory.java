/*
 * Supplies GeofencePresenter objects by passing a GeofenceRequest from serviceProvider to
 * RequestModule.provideController. RequestFactory can provide that GeofenceRequest from the same
 * module type.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<com.cylelin.android.gpstracker.presenter.GeofencePresenter> {
  private final RequestModule module;

  private final Provider<com.cylelin.android.gpstracker.repository.GeofenceRequest> serviceProvider;

  public ControllerFactory(RequestModule module,
      Provider<com.cylelin.android.gpstracker.repository.GeofenceRequest> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.presenter.GeofencePresenter get() {
    // Each call fetches a GeofenceRequest and receives a new GeofencePresenter, because
    // provideController always uses new. A null would instead raise NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideController(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor shortcut that only stores the module and provider; neither argument is
   * checked here.
   */
  public static ControllerFactory create(
      RequestModule module,
      Provider<com.cylelin.android.gpstracker.repository.GeofenceRequest> serviceProvider) {
    return new ControllerFactory(module, serviceProvider);
  }
}
