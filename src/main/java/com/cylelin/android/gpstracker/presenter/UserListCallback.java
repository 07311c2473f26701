/*
 * Routes a fetched user list to one of four view methods, based on the presenter's fields when the
 * result arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

import java.util.List;

class UserListCallback extends ApiSubscriber<List<User>> {
    final UserListPresenter userListPresenter;

    UserListCallback(UserListPresenter userListPresenter, BaseView view) {
        super(view);
        this.userListPresenter = userListPresenter;
    }

    @Override
    public void onSuccess(List<User> users) {
        // Checks run in order: user, then device; when none of the fields is set, the list goes to
        // removeUsers.
        if (userListPresenter.user != null) {
            userListPresenter.view.addUsers(users);
        } else if (userListPresenter.device != null) {
            userListPresenter.view.updateUsers(users);
        } else if (userListPresenter.searchQuery != null){
            userListPresenter.view.setUsers(users);
        }else {
            userListPresenter.view.removeUsers(users);
        }
    }
}
