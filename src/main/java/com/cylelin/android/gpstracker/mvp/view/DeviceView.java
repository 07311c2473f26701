/*
 * Reports the results of single-device operations, each callback passing the affected Device,
 * including when its history is cleared.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Device;

public interface DeviceView extends BaseView{

    void onDeviceAdded(Device device);

    void onDeviceDeleted(Device device);

    void onDeviceUpdated(Device device);

    void onHistoryDeleted(Device device);
}
