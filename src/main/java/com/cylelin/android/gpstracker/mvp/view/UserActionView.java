/*
 * Reports user action results: a saved, updated or deleted User, a device count, and a password
 * reset reply.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

public interface UserActionView extends BaseView{
    void onUserSaved(User user);

    void onUserUpdated(User user);

    void onUserDeleted(User user);

    void onUserDevicesCounted(long count);

    void onPasswordReset(String response);
}
