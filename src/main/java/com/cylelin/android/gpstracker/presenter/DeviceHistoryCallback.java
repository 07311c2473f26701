/*
 * Receives the device returned after a history clear, hands it to the view's onHistoryDeleted,
 * then shows a fixed success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class DeviceHistoryCallback extends ApiSubscriber<Device> {
    final DevicePresenter devicePresenter;

    DeviceHistoryCallback(DevicePresenter devicePresenter, BaseView view) {
        super(view);
        this.devicePresenter = devicePresenter;
    }

    @Override
    public void onSuccess(Device device) {
        // The view gets the server's copy of the device before the message appears.
        devicePresenter.view.onHistoryDeleted(device);
        devicePresenter.view.showMessage("Success","History deleted successfully!");
    }
}
