/*
 * Passes a fetched notification list to NotificationsPresenter's view. The view method is chosen
 * from the presenter's groupMode flag and its user, group and device fields, read when the result
 * arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.util.List;

class NotificationListSubscriber extends ApiSubscriber<List<Notification>> {
    final NotificationsPresenter presenter;

    NotificationListSubscriber(NotificationsPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Notification> notifications) {
        // The checks run in order, so groupMode overrides any selection. When nothing matches, the
        // list is ignored.
        if (presenter.groupMode) {
            presenter.view.updateNotifications(notifications);
        } else if (presenter.user != null) {
            presenter.view.removeNotifications(notifications);
        } else if (presenter.group != null) {
            presenter.view.addNotifications(notifications);
        } else if (presenter.device != null) {
            presenter.view.setNotifications(notifications);
        }
    }
}
