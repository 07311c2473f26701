/*
 * On a successful UserPresenter.fetchToken call, takes the token string out of the returned
 * PublicAPIToken and passes it to the presenter's current view through onPasswordReset.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class UserTokenSubscriber extends ApiSubscriber<PublicAPIToken> {

    final UserPresenter presenter;

    UserTokenSubscriber(UserPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PublicAPIToken response) {
        presenter.view.onPasswordReset(response.getToken());
    }
}
