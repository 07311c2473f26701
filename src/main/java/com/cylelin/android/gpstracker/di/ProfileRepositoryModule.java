/*
 * Builds the calendars chain: provideProfileRepository wraps an ApiService in a new
 * CalendarsRequest, and provideProfileDataSource wraps that request in a new CalendarPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;

public class ProfileRepositoryModule {

  public CalendarsRequest provideProfileRepository(ApiService service) {
    return new CalendarsRequest(service);
  }

  public CalendarPresenter provideProfileDataSource(CalendarsRequest cloudDataSource) {
    return new CalendarPresenter(cloudDataSource);
  }
}
