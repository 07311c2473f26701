/*
 * Builds the report objects in two steps. A PositionsRequest is wrapped around an ApiService, then
 * a PlaybackPresenter is wrapped around that request, so the request must exist first.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.repository.PositionsRequest;

public class ReportModule {
    public PositionsRequest provideReportRepository(ApiService apiService) {
        return new PositionsRequest(apiService);
    }

    public PlaybackPresenter provideReportPresenter(PositionsRequest reportRepository) {
        return new PlaybackPresenter(reportRepository);
    }
}
