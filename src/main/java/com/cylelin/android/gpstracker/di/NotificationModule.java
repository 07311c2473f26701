/*
 * Two stateless construction steps that chain together: an ApiService becomes a new
 * PointsTransactionsRequest, and that request becomes a new PointsTransactionPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;
import com.cylelin.android.gpstracker.repository.PointsTransactionsRequest;

public class NotificationModule {
    public PointsTransactionsRequest createNotificationRepository(ApiService apiService) {
        return new PointsTransactionsRequest(apiService);
    }

    public PointsTransactionPresenter createNotificationPresenter(PointsTransactionsRequest notificationRepository) {
        return new PointsTransactionPresenter(notificationRepository);
    }
}
