/*
 * Hands the user returned by a successful login to LoginPresenter's view. It extends
 * ErrorMessageSubscriber rather than ApiSubscriber, so failure handling comes from that base
 * class.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ErrorMessageSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

class UserLoginSubscriber extends ErrorMessageSubscriber<User> {
    final LoginPresenter presenter;

    UserLoginSubscriber(LoginPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(User user) {
        presenter.view.onUserLoaded(user);
    }
}
