package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import g.c.l_2;
import q.E;

/**
 * Request for Notification-related actions
 * @see ApiService
 * @see Notification
 * @see RequestWithBody
 * @see Typed
 */
public class NotificationRequest implements RequestWithBody<Notification, E<Void>> {

    private ApiService api;

    private Notification notification;

    public NotificationRequest(ApiService api) {
        this.api = api;
    }

    public l_2<E<Void>> disableNotification() {
        return api.deleteNotification(notification);
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public l_2<List<Typed>> fetchNotificationTypes() {
        return api.getTypes();
    }

    public l_2<Notification> updateNotification() {
        return api.addNotification(notification);
    }

    public l_2<Notification> deleteNotification() {
        return api.updateNotification(notification);
    }
}
