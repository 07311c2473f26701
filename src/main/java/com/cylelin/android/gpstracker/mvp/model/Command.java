/*
 * Model of a device command: a readable description, a writable device id, and the inherited id.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class Command extends BaseModel {

    private String description;
    private long deviceId;

    public String getDescription() {
        return description;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
