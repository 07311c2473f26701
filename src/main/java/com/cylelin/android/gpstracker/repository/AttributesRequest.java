/*
 * Collects five filter values through setters and hands them to ApiService.getAttributes when
 * fetchAttributes is called, returning the resulting Observable of Attribute lists. The setters
 * must run before fetchAttributes, because the fields are read at call time. Any left unset go out
 * as 0 or false.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;

/**
 * Request for retrieving list of all available computed attributes
 * @see ApiService
 * @see Attribute
 * @see ApiRequest
 *
 */
public class AttributesRequest implements ApiRequest<List<Attribute>> {

    private long userId;
    private boolean includeInactive;
    private long groupId;
    private long deviceId;
    private boolean includeShared;

    private ApiService api;

    public AttributesRequest(ApiService api) {
        this.api = api;
    }

    public Observable<List<Attribute>> fetchAttributes() {
        // Arguments are passed in the order userId, deviceId, groupId, includeInactive,
        // includeShared, which differs from the field declaration order.
        return api.getAttributes(userId, deviceId, groupId, includeInactive, includeShared);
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
