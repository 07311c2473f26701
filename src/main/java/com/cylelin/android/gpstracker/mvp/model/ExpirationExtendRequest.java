/*
 * Carries a device id and a user id that can be set but never read back through this class.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class ExpirationExtendRequest {

    private long deviceId;
    private long userId;

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
