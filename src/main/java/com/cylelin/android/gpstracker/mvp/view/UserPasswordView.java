/*
 * Notifies a screen of a changed password, passing the user and the new value.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

public interface UserPasswordView extends BaseView{
    void onUserPasswordChanged(User user, String newPassword);
}
