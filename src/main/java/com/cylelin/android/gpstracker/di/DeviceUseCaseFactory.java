/*
 * Dagger factory for PasswordChangePresenter. get() pulls a ResetPasswordRequest from its
 * provider, and DeviceModule.provideDevicePresenter wraps it in a new presenter, so every call
 * yields a separate presenter. Whether presenters share a request depends on the provider passed
 * to create. A null result throws NullPointerException with the @Provides null message.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.PasswordChangePresenter;
import com.cylelin.android.gpstracker.repository.ResetPasswordRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceUseCaseFactory implements Factory<PasswordChangePresenter> {
  private final DeviceModule deviceModule;

  private final Provider<ResetPasswordRequest> deviceRepositoryProvider;

  public DeviceUseCaseFactory(DeviceModule deviceModule,
      Provider<ResetPasswordRequest> deviceRepositoryProvider) {
    this.deviceModule = deviceModule;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static DeviceUseCaseFactory create(DeviceModule deviceModule,
      Provider<ResetPasswordRequest> deviceRepositoryProvider) {
    return new DeviceUseCaseFactory(deviceModule, deviceRepositoryProvider);
  }

  @Override
  public PasswordChangePresenter get() {
    return Preconditions.checkNotNull(deviceModule.provideDevicePresenter(deviceRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
