/*
 * Supplies a DriversRequest on each get() call. It takes an ApiService from its provider and
 * passes it to ReportModule2.createReportRepository. This class holds no built instance between
 * calls.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.DriversRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceRepositoryFactory implements Factory<DriversRequest> {
  private final ReportModule2 deviceModule;

  private final Provider<ApiService> apiServiceProvider;

  public DeviceRepositoryFactory(ReportModule2 deviceModule, Provider<ApiService> apiServiceProvider) {
    this.deviceModule = deviceModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static DeviceRepositoryFactory create(ReportModule2 deviceModule, Provider<ApiService> apiServiceProvider) {
    return new DeviceRepositoryFactory(deviceModule, apiServiceProvider);
  }

  @Override
  public DriversRequest get() {
    // Throws a NullPointerException with this message when createReportRepository returns null, so
    // callers never receive a null DriversRequest.
    return Preconditions.checkNotNull(deviceModule.createReportRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
