/*
 * Exposes SettingsModule.provideSettingsRepository as a Factory of PermissionRequest. The
 * ApiService is pulled from the stored provider only when get() runs, so constructing this factory
 * has no side effects.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.PermissionRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<PermissionRequest> {
  private final SettingsModule settingsModule;

  private final Provider<ApiService> apiServiceProvider;

  public SettingsRepositoryFactory(SettingsModule settingsModule,
      Provider<ApiService> apiServiceProvider) {
    this.settingsModule = settingsModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static SettingsRepositoryFactory create(SettingsModule settingsModule,
      Provider<ApiService> apiServiceProvider) {
    return new SettingsRepositoryFactory(settingsModule, apiServiceProvider);
  }

  @Override
  public PermissionRequest get() {
    // With no caching wrapper, every call creates another PermissionRequest. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(settingsModule.provideSettingsRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
