/*
 * Receives device lists for display, with separate entries for search results and for
 * DeviceCumPosition data; the other calls add, update or remove given devices.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

public interface DeviceListView extends BaseView{

    void setDevices(List<Device> devices);

    void setSearchedDevices(List<Device> devices);

    void addDevices(List<Device> devices);

    void updateDevices(List<Device> devices);

    void removeDevices(List<Device> devices);

    void setDeviceCumPositions(List<DeviceCumPosition> deviceCumPositions);
}
