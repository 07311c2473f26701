/*
 * Builds the event objects in two steps. A ReportsRequest is wrapped around an ApiService, then a
 * ReportPresenter is wrapped around that request, so the request comes first.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.repository.ReportsRequest;

public class EventModule {
    public ReportsRequest provideEventRepository(ApiService apiService) {
        return new ReportsRequest(apiService);
    }

    public ReportPresenter provideEventPresenter(ReportsRequest eventRepository) {
        return new ReportPresenter(eventRepository);
    }
}
