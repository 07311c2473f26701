/*
 * Two stateless construction steps that chain: provideRouteRepository wraps an ApiService in a new
 * LatestPositionRequest, and provideRoutePresenter wraps that request in a new TrackingPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
import com.cylelin.android.gpstracker.repository.LatestPositionRequest;

public class RouteModule {
    public LatestPositionRequest provideRouteRepository(ApiService apiService) {
        return new LatestPositionRequest(apiService);
    }

    public TrackingPresenter provideRoutePresenter(LatestPositionRequest routeRepository) {
        return new TrackingPresenter(routeRepository);
    }
}
