/*
 * On success, unboxes the device count returned by UserPresenter.loadUserCount to a primitive long
 * and hands it to the presenter's current view.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class UserCountSubscriber extends ApiSubscriber<Long> {

    final UserPresenter presenter;

    UserCountSubscriber(UserPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Long response) {
        presenter.view.onUserDevicesCounted(response.longValue());
    }
}
