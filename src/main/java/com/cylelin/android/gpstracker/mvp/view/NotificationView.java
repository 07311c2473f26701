package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Typed;

import java.util.List;

public interface NotificationView extends BaseView {
    /**
     * This method passes event types to view.
     * @param notificationTypes list of Typed.
     */

    void setNotificationTypes(List<Typed> notificationTypes);
    /**
     * get result of insert operation.
     */
    void onNotificationAdded(Notification notification);
    /**
     * get result of update operation.
     */
    void onNotificationUpdated(Notification notification);
    /**
     * get result of delete operation.
     */
    void onNotificationDeleted(Notification notification);
}
