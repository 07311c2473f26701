/*
 * Reports a newly created notification to NotificationEditPresenter's view and shows a success
 * message. It is the subscriber for the presenter's create request.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

class NotificationCreatedSubscriber extends ApiSubscriber<Notification> {
    final NotificationEditPresenter presenter;

    NotificationCreatedSubscriber(NotificationEditPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Notification notification) {
        // The notification passed on is the one returned by the request, not the presenter's held
        // copy.
        presenter.view.onNotificationAdded(notification);
        presenter.view.showMessage("Success", "Notification created successfully!");
    }
}
