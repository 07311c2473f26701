/*
 * Two stateless construction steps that chain: provideSettingsRepository wraps an ApiService in a
 * new PermissionRequest, and provideSettingsPresenter wraps that request in a new
 * PermissionPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.repository.PermissionRequest;

public class SettingsModule {
    public PermissionRequest provideSettingsRepository(ApiService apiService) {
        return new PermissionRequest(apiService);
    }

    public PermissionPresenter provideSettingsPresenter(PermissionRequest settingsRepository) {
        return new PermissionPresenter(settingsRepository);
    }
}
