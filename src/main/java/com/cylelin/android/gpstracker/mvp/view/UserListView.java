package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.List;

/**
 * The app contract that defined interactions between the
 * views and the presenters
 */
public interface UserListView extends BaseView {

    void setUsers(List<User> users);

    void addUsers(List<User> users);

    void updateUsers(List<User> users);

    void removeUsers(List<User> users);
}
