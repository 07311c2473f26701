/*
 * Collects user, device and group ids plus inactive and shared flags, then forwards them to
 * ApiService.getDrivers when fetchDrivers runs. Values are read at call time, so setters must run
 * first; any left unset go out as 0 or false.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;

/**
 * Request for retrieving list of user / device Drivers
 * @see Driver
 * @see ApiService
 * @see ApiRequest
 */
public class DriversRequest implements ApiRequest<List<Driver>> {

    private long userId;
    private boolean includeInactive;
    private long groupId;
    private long deviceId;
    private boolean includeShared;

    private ApiService api;

    public DriversRequest(ApiService api) {
        this.api = api;
    }

    public Observable<List<Driver>> fetchDrivers() {
        // Argument order is userId, deviceId, groupId, includeInactive, includeShared, not the
        // field declaration order.
        return api.getDrivers(userId, deviceId, groupId, includeInactive, includeShared);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setIncludeInactive(boolean includeInactive) {
        this.includeInactive = includeInactive;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setIncludeShared(boolean includeShared) {
        this.includeShared = includeShared;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
