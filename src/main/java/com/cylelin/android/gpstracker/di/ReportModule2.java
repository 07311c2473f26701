/*
 * Two stateless construction steps that chain: createReportRepository wraps an ApiService in a new
 * DriversRequest, and createReportPresenter wraps a DriversRequest in a new DriverListPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.repository.DriversRequest;

public class ReportModule2 {
    public DriversRequest createReportRepository(ApiService apiService) {
        return new DriversRequest(apiService);
    }

    public DriverListPresenter createReportPresenter(DriversRequest reportRepository) {
        return new DriverListPresenter(reportRepository);
    }
}
