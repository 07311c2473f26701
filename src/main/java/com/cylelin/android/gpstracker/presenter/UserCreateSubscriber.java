/*
 * Handles a successful UserPresenter.createUser call. It passes the server's returned user to the
 * view's onUserSaved and then shows a success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class UserCreateSubscriber extends ApiSubscriber<User> {

    final UserPresenter presenter;

    UserCreateSubscriber(UserPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(User response) {
        presenter.view.onUserSaved(response);
        presenter.view.showMessage("Success", "User created successfully!");
    }
}
