/*
 * Builds the command-sending chain: provideTripRepository wraps an ApiService in a new
 * CommandRequest, and provideTripDataSource wraps that request in a new SendCommandPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.repository.CommandRequest;

public class TripRepositoryModule {

  public CommandRequest provideTripRepository(ApiService service) {
    return new CommandRequest(service);
  }

  public SendCommandPresenter provideTripDataSource(CommandRequest cloudDataSource) {
    return new SendCommandPresenter(cloudDataSource);
  }
}
