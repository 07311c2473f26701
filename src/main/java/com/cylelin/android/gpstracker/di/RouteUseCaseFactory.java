/*
 * Second step of the route chain: get() pulls a LatestPositionRequest from the stored provider and
 * passes it to RouteModule.provideRoutePresenter to obtain a TrackingPresenter. In the device
 * activity component, that provider is the DoubleCheck-wrapped RouteRepositoryFactory.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
import com.cylelin.android.gpstracker.repository.LatestPositionRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouteUseCaseFactory implements Factory<TrackingPresenter> {
  private final RouteModule routeModule;

  private final Provider<LatestPositionRequest> routeRepositoryProvider;

  public RouteUseCaseFactory(RouteModule routeModule,
      Provider<LatestPositionRequest> routeRepositoryProvider) {
    this.routeModule = routeModule;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  public static RouteUseCaseFactory create(RouteModule routeModule,
      Provider<LatestPositionRequest> routeRepositoryProvider) {
    return new RouteUseCaseFactory(routeModule, routeRepositoryProvider);
  }

  @Override
  public TrackingPresenter get() {
    // The same RouteModule instance and request provider are reused on every call. A null from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(routeModule.provideRoutePresenter(routeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
