/*
 * Collects user, device and group ids plus inactive and shared flags and forwards them to
 * ApiService.getGeofences when fetchGeofences runs. Fields are read at call time, so call the
 * setters first; unset ids go out as 0 and unset flags as false.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;

/**
 * Request for retrieving list of user / device Geofences
 * @see Geofence
 * @see ApiService
 * @see ApiRequest
 */
public class GeofencesRequest implements ApiRequest<List<Geofence>> {

    private long userId;
    private boolean includeInactive;
    private long groupId;
    private long deviceId;
    private boolean includeShared;

    private ApiService api;

    public GeofencesRequest(ApiService api) {
        this.api = api;
    }

    public Observable<List<Geofence>> fetchGeofences() {
        // Arguments go in the order userId, deviceId, groupId, includeInactive, includeShared,
        // which differs from the field order.
        return api.getGeofences(userId, deviceId, groupId, includeInactive, includeShared);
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
