/*
 * Exposes SettingsModule.provideSettingsPresenter as a Factory of PermissionPresenter, feeding it
 * a PermissionRequest from the stored provider. In the device activity component that provider is
 * the cached SettingsRepositoryFactory, so one request backs the presenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.repository.PermissionRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsUseCaseFactory implements Factory<PermissionPresenter> {
  private final SettingsModule settingsModule;

  private final Provider<PermissionRequest> settingsRepositoryProvider;

  public SettingsUseCaseFactory(SettingsModule settingsModule,
      Provider<PermissionRequest> settingsRepositoryProvider) {
    this.settingsModule = settingsModule;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static SettingsUseCaseFactory create(SettingsModule settingsModule,
      Provider<PermissionRequest> settingsRepositoryProvider) {
    return new SettingsUseCaseFactory(settingsModule, settingsRepositoryProvider);
  }

  @Override
  public PermissionPresenter get() {
    // The provider is read before the module call, so a failure while creating the request
    // surfaces here. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(settingsModule.provideSettingsPresenter(settingsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
