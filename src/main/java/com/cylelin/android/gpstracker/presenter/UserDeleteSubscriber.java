package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class UserDeleteSubscriber extends ApiSubscriber<q.E<Void>> {

    final UserPresenter presenter;

    UserDeleteSubscriber(UserPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(q.E<Void> response) {
        presenter.view.hideLoading();
        presenter.view.onUserAdded(presenter.user);
    }
}
