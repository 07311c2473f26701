/*
 * Holds user, device-id, attribute and active-only filters for device listings. fetchDevices sends
 * all four to ApiService.getDevices, and fetchDeviceCumPositions sends just the device ids to
 * getCumulativePositions. searchDevices bypasses the stored fields and forwards a caller-supplied
 * SearchQuery. Fields are read when a fetch runs, so set them first; unset lists go out as null.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;

/**
 * Request for retrieving list of user / device Devices
 * @see Device
 * @see ApiService
 * @see ApiRequest
 * @see SearchQuery
 * @see DeviceCumPosition
 */
public class DevicesRequest implements ApiRequest<List<Device>> {

    private long userId;
    private boolean onlyActive;
    /**
     * Shared by fetchDevices and fetchDeviceCumPositions, so one setDeviceIds call scopes both.
     */
    private List<Long> deviceIds;
    private List<String> attributes;
    private ApiService api;

    public DevicesRequest(ApiService api) {
        this.api = api;
    }

    public Observable<List<Device>> fetchDevices() {
        return api.getDevices(onlyActive, userId, deviceIds, attributes);
    }

    public Observable<List<Device>> searchDevices(SearchQuery searchQuery) {
        // Ignores every stored filter and sends only the given query.
        return api.searchDevices(searchQuery);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setOnlyActive(boolean onlyActive) {
        this.onlyActive = onlyActive;
    }


    public Observable<List<DeviceCumPosition>> fetchDeviceCumPositions() {
        return api.getCumulativePositions(deviceIds);
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }
}
