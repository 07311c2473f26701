/*
 * On a successful token registration, passes the returned user and the presenter's fcmToken to the
 * view. The token is read when the reply arrives, so it is the one most recently given to
 * setFcmToken.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class PushTokenSubscriber extends ApiSubscriber<User> {

    final PushTokenPresenter presenter;

    PushTokenSubscriber(PushTokenPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(User response) {
        presenter.view.onUserPasswordChanged(response, presenter.fcmToken);
    }
}
