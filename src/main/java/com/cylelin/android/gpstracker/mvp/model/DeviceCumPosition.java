/*
 * Pairs a device with a position under one inherited id; both are read-only here.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class DeviceCumPosition extends BaseModel {

    private Device device;
    private Position position;

    public Device getDevice() {
        return device;
    }

    public Position getPosition() {
        return position;
    }
}
