/*
 * Handles a finished delete request for NotificationEditPresenter. It tells the view which
 * notification was removed and shows a success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

class NotificationDeletedSubscriber extends ApiSubscriber<retrofit2.Response<Void>> {
    final NotificationEditPresenter presenter;

    NotificationDeletedSubscriber(NotificationEditPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<Void> response) {
        // The response body is empty, so the notification comes from the presenter's field as read
        // now. Calling setNotification before this runs changes what is reported.
        presenter.view.onNotificationDeleted(presenter.notification);
        presenter.view.showMessage("Success", "Notification deleted successfully!");
    }
}
