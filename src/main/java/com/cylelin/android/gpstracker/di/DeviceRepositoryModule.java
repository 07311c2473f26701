/*
 * Builds the commands chain: provideDeviceRepository wraps an ApiService in a new CommandsRequest,
 * and provideDeviceDataSource wraps that request in a new CommandPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.repository.CommandsRequest;

public class DeviceRepositoryModule {

  public CommandsRequest provideDeviceRepository(ApiService service) {
    return new CommandsRequest(service);
  }

  public CommandPresenter provideDeviceDataSource(CommandsRequest cloudDataSource) {
    return new CommandPresenter(cloudDataSource);
  }
}
