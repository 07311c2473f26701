/*
 * Notifies a screen that a User has been loaded.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

public interface UserView extends BaseView{
    void onUserLoaded(User user);
}
