/*
 * Handles the result of a device-update request: on success it passes the returned device to the
 * presenter's view and shows a confirmation message, leaving every other callback to
 * ApiSubscriber.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class DeviceUpdateObserver extends ApiSubscriber<Device> {

  final DevicePresenter presenter;

  DeviceUpdateObserver(DevicePresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Device response) {
    presenter.view.onDeviceUpdated(response);
    presenter.view.showMessage("Success", "Device updated successfully!");
  }

}
