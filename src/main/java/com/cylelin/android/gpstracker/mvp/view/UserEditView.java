/*
 * Notifies a screen that a user's details were edited.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

public interface UserEditView extends BaseView {
    void onUserEdited(User user);
}
