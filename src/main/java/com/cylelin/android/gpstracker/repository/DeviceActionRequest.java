package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.utils.DeviceAccumulators;
import com.cylelin.android.gpstracker.network.ApiService;

import g.c.l_2;
import q.E;

/**
 * Used to perform core API-related actions relevant for given Device
 * @see ApiService
 * @see Device
 * @see RequestWithBody
 * @see DeviceFuelReadingsAttribute
 * @see DeviceGenericAttributeUpdates
 * @see DeviceAccumulators
 */
public class DeviceActionRequest implements RequestWithBody<Device, E<Void>> {

    private ApiService api;
    private Device device;

    public DeviceActionRequest(ApiService api) {
        this.api = api;
    }

    public l_2<Device> fetchDevice() {
        return api.getDeviceById(device.getId());
    }

    public l_2<Device> updateFuelReadings(Device orig, DeviceFuelReadingsAttribute updated) {
        return api.updateDeviceFuelReadings(orig, updated);
    }

    public l_2<Device> updateAttributes(DeviceGenericAttributeUpdates attrUpdates) {
        return api.updateDeviceAttributes(attrUpdates);
    }

    public l_2<Device> extendExpiration(ExpirationExtendRequest dexx) {
        return api.extendDeviceExpiration(dexx);
    }

    public l_2<Device> updateExpiration(ExpirationRequest dex) { return api.setDeviceExpiration(dex); }

    public l_2<E<Void>> updateAccumulators(DeviceAccumulators deviceAccumulators) {
        return api.updateDeviceAccumulators(device.getId(), deviceAccumulators);
    }

    public l_2<Device> updateDeviceFlag(boolean newValue) {
        return api.getDevice(device.getId(), newValue);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public l_2<E<Void>> deleteDevice() {
        return api.deleteDevice(device);
    }

    public l_2<Device> updateDevice() {
        return api.addDevice(device);
    }

    public l_2<Device> archiveDevice() {
        return api.updateDevice(device);
    }
}
