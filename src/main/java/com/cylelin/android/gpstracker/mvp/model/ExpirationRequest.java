/*
 * Pairs a device id and user id with an expiration time; there are setters but no getters, and
 * expirationTime stays null until set.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class ExpirationRequest {

    private long deviceId;
    private DateTime expirationTime;
    private long userId;

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
