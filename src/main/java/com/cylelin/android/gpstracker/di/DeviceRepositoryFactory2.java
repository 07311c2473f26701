/*
 * Dagger factory for ResetPasswordRequest. get() fetches an ApiService from its provider and hands
 * it to DeviceModule.provideDeviceRepository, which builds a new request each time, so no two
 * calls share a request. A null result throws NullPointerException with the @Provides null
 * message. The static create builds the factory from the module and the provider.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.ResetPasswordRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceRepositoryFactory2 implements Factory<ResetPasswordRequest> {
  private final DeviceModule deviceModule;

  private final Provider<ApiService> apiServiceProvider;

  public DeviceRepositoryFactory2(DeviceModule deviceModule,
      Provider<ApiService> apiServiceProvider) {
    this.deviceModule = deviceModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static DeviceRepositoryFactory2 create(DeviceModule deviceModule,
      Provider<ApiService> apiServiceProvider) {
    return new DeviceRepositoryFactory2(deviceModule, apiServiceProvider);
  }

  @Override
  public ResetPasswordRequest get() {
    return Preconditions.checkNotNull(deviceModule.provideDeviceRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
