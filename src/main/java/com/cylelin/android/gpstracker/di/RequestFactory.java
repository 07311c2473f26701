/*
 * Supplies GeofenceRequest objects by handing an ApiService from providerProvider to
 * RequestModule.provideRequest. ControllerFactory turns such a request into a GeofencePresenter.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestFactory implements Factory<com.cylelin.android.gpstracker.repository.GeofenceRequest> {
  private final RequestModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public RequestFactory(RequestModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.GeofenceRequest get() {
    // Each call fetches an ApiService and gets a new GeofenceRequest, since provideRequest always
    // constructs one. A null return would throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRequest(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RequestFactory create(RequestModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new RequestFactory(module, providerProvider);
  }
}
