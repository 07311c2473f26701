/*
 * Pairs an operation with the device it concerns. Both are fixed at construction, since there are
 * no setters, and the constructor takes the operation first.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class DeviceEvent {

    private Device device;
    private OBJECT_OPERATION operation;

    public DeviceEvent(OBJECT_OPERATION operation, Device device) {
        this.operation = operation;
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public OBJECT_OPERATION getOperation() {
        return operation;
    }
}
