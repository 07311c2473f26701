/*
 * Reports a parking mode change: the returned device goes to the view, then the message is built
 * from the device's own parkingMode attribute.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class ParkingModeCallback extends ApiSubscriber<Device> {
    final DevicePresenter devicePresenter;

    ParkingModeCallback(DevicePresenter devicePresenter, BaseView view) {
        super(view);
        this.devicePresenter = devicePresenter;
    }

    @Override
    public void onSuccess(Device device) {
        devicePresenter.view.onDeviceUpdated(device);
        // Reads the server's value rather than the requested one, so a true attribute gives
        // "Parking Mode Enabled successfully!".
        boolean parkingMode=device.getBoolean("parkingMode");
        String msg= parkingMode ? " Enabled " : " Disabled ";
        devicePresenter.view.showMessage("Success","Parking Mode"+msg+"successfully!");
    }
}
