/*
 * Exposes RouteModule.provideRouteRepository as a Factory of LatestPositionRequest. The ApiService
 * is pulled from the stored provider at get() time rather than at construction, so creating the
 * factory touches no ApiService.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.LatestPositionRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouteRepositoryFactory implements Factory<LatestPositionRequest> {
  private final RouteModule routeModule;

  private final Provider<ApiService> apiServiceProvider;

  public RouteRepositoryFactory(RouteModule routeModule,
      Provider<ApiService> apiServiceProvider) {
    this.routeModule = routeModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static RouteRepositoryFactory create(RouteModule routeModule,
      Provider<ApiService> apiServiceProvider) {
    return new RouteRepositoryFactory(routeModule, apiServiceProvider);
  }

  @Override
  public LatestPositionRequest get() {
    // A null repository from the module throws NullPointerException with this message instead of
    // reaching RouteUseCaseFactory.
    return Preconditions.checkNotNull(routeModule.provideRouteRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
