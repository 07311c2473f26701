/*
 * Builds the notification-edit chain: an ApiService is wrapped in a new NotificationRequest, which
 * in turn backs a new NotificationEditPresenter. Each call creates a fresh object.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.NotificationEditPresenter;
import com.cylelin.android.gpstracker.repository.NotificationRequest;

public class AlertModule2 {
    public NotificationRequest provideAlertRepository(ApiService apiService) {
        return new NotificationRequest(apiService);
    }

    public NotificationEditPresenter provideAlertPresenter(NotificationRequest alertRepository) {
        return new NotificationEditPresenter(alertRepository);
    }
}
