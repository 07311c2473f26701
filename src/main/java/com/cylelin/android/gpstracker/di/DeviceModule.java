/*
 * Builds the password-change chain: an ApiService is wrapped in a new ResetPasswordRequest, which
 * then backs a new PasswordChangePresenter. Each call creates a fresh object.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.PasswordChangePresenter;
import com.cylelin.android.gpstracker.repository.ResetPasswordRequest;

public class DeviceModule {
    public ResetPasswordRequest provideDeviceRepository(ApiService apiService) {
        return new ResetPasswordRequest(apiService);
    }

    public PasswordChangePresenter provideDevicePresenter(ResetPasswordRequest deviceRepository) {
        return new PasswordChangePresenter(deviceRepository);
    }
}
