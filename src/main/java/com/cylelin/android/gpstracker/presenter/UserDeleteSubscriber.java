/*
 * Reports a finished user delete to the presenter's view, using the presenter's user field.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class UserDeleteSubscriber extends ApiSubscriber<retrofit2.Response<Void>> {

    final UserPresenter presenter;

    UserDeleteSubscriber(UserPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<Void> response) {
        // Unlike the other subscribers shown, it hides the loading state itself before reporting.
        presenter.view.hideLoading();
        presenter.view.onUserDeleted(presenter.user);
    }
}
