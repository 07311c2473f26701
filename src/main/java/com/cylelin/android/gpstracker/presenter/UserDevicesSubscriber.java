/*
 * Delivers a fetched device state to the presenter's view. It sends the device position list
 * first, unless the presenter is refreshing, and always sends the full state afterwards.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class UserDevicesSubscriber extends ApiSubscriber<UserDevicesState> {

    final UserDevicesPresenter presenter;

    UserDevicesSubscriber(UserDevicesPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UserDevicesState response) {
        // The flag is read when the reply arrives, so a setRefreshing call made during the fetch
        // decides whether positions are set.
        if (!presenter.refreshing)
            presenter.view.setUserDevicePositions(response.getDeviceCumPositionList());

        presenter.view.showUserDevicesState(response);
    }
}
