/*
 * Gathers device operations behind one object holding an ApiService and a Device set by setDevice.
 * clearDevicePositionsAndEvents, updateAccumulators, updateDeviceFlag, deleteDevice, addDevice and
 * updateDevice read that stored device, so setDevice must come first. The fuel reading, attribute
 * and expiration methods forward their own arguments and ignore it. Each method returns the
 * Observable from the matching ApiService call.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.utils.DeviceAccumulators;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Used to perform core API-related actions relevant for given Device
 * @see ApiService
 * @see Device
 * @see RequestWithBody
 * @see DeviceFuelReadingsAttribute
 * @see DeviceGenericAttributeUpdates
 * @see DeviceAccumulators
 */
public class DeviceActionRequest implements RequestWithBody<Device, Response<Void>> {

    private ApiService api;
    private Device device;

    public DeviceActionRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Device> clearDevicePositionsAndEvents() {
        // device.getId() throws NullPointerException when setDevice has not been called, and the
        // same holds for updateAccumulators and updateDeviceFlag.
        return api.clearDevicePositionsAndEvents(device.getId());
    }

    public Observable<Device> updateFuelReadings(Device orig, DeviceFuelReadingsAttribute updated) {
        // Both the original device and the updated fuel readings are passed through unchanged.
        return api.updateDeviceFuelReadings(orig, updated);
    }

    public Observable<Device> updateAttributes(DeviceGenericAttributeUpdates attrUpdates) {
        return api.updateDeviceAttributes(attrUpdates);
    }

    public Observable<Device> extendExpiration(ExpirationExtendRequest dexx) {
        return api.extendDeviceExpiration(dexx);
    }

    public Observable<Device> updateExpiration(ExpirationRequest dex) { return api.setDeviceExpiration(dex); }

    public Observable<Response<Void>> updateAccumulators(DeviceAccumulators deviceAccumulators) {
        // Yields a Response<Void> rather than a Device, so no updated device comes back from this
        // call.
        return api.updateDeviceAccumulators(device.getId(), deviceAccumulators);
    }

    public Observable<Device> updateDeviceFlag(boolean newValue) {
        // The boolean is forwarded to setParkingMode together with the stored device's id.
        return api.setParkingMode(device.getId(), newValue);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Observable<Response<Void>> deleteDevice() {
        return api.deleteDevice(device);
    }

    public Observable<Device> addDevice() {
        return api.addDevice(device);
    }

    public Observable<Device> updateDevice() {
        return api.updateDevice(device);
    }
}
