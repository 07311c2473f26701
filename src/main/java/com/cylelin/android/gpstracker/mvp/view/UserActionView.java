package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

public interface UserActionView extends BaseView{
    void onUserSaved(User user);

    void onUserUpdated(User user);

    void onUserAdded(User user);

    void onUserRemoved(long userId);

    void onPasswordReset(String response);
}
