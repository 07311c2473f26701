/*
 * Reports an updated notification, as returned by the update request, to
 * NotificationEditPresenter's view and confirms the change with a success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

class NotificationUpdatedSubscriber extends ApiSubscriber<Notification> {
    final NotificationEditPresenter presenter;

    NotificationUpdatedSubscriber(NotificationEditPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Notification notification) {
        // The view gets the copy returned by the request rather than presenter.notification.
        presenter.view.onNotificationUpdated(notification);
        presenter.view.showMessage("Success", "Notification updated successfully!");
    }
}
