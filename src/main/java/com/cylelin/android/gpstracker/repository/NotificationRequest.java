/*
 * Holds one Notification set through setNotification and sends it to
 * ApiService.deleteNotification, addNotification or updateNotification. These three read the
 * stored notification, so set it first or null is passed. fetchNotificationTypes stands apart: it
 * calls getTypes with no stored state and returns a list of Typed values.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Request for Notification-related actions
 * @see ApiService
 * @see Notification
 * @see RequestWithBody
 * @see Typed
 */
public class NotificationRequest implements RequestWithBody<Notification, Response<Void>> {

    private ApiService api;

    private Notification notification;

    public NotificationRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Response<Void>> deleteNotification() {
        // Deletion returns a Response<Void> instead of the notification.
        return api.deleteNotification(notification);
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public Observable<List<Typed>> fetchNotificationTypes() {
        return api.getTypes();
    }

    public Observable<Notification> addNotification() {
        return api.addNotification(notification);
    }

    public Observable<Notification> updateNotification() {
        return api.updateNotification(notification);
    }
}
