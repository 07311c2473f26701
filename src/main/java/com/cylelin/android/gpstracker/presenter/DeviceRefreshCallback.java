/*
 * Completes a device deletion: the bodiless reply is not read, and the view is told which device
 * was removed by reading the presenter's device field when the reply arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class DeviceRefreshCallback extends ApiSubscriber<retrofit2.Response<Void>> {
    final DevicePresenter devicePresenter;

    DeviceRefreshCallback(DevicePresenter devicePresenter, BaseView view) {
        super(view);
        this.devicePresenter = devicePresenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<Void> response) {
        devicePresenter.view.onDeviceDeleted(devicePresenter.device);
    }
}
