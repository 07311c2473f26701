/*
 * Receives notification lists for display, either replacing the whole set or adding, removing or
 * updating given notifications, alongside BaseView's status hooks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Notification;

import java.util.List;

public interface NotificationListView extends BaseView  {
    void setNotifications(List<Notification> notifications);
    void addNotifications(List<Notification> sNotifications);
    void removeNotifications(List<Notification> notifications);
    void updateNotifications(List<Notification> notifications);
}
