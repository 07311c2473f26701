/*
 * Mutable holder for a device id plus hours and totalDistance values, passed to
 * ApiService.updateDeviceAccumulators. hours and totalDistance are boxed, so they stay null until
 * set, while deviceId defaults to 0.
 */
package com.cylelin.android.gpstracker.mvp.model.utils;

public class DeviceAccumulators {
    private long deviceId;
    private Long hours;
    private Double totalDistance;

    public long getDeviceId() {
        return deviceId;
    }

    public Long getHours() {
        return hours;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setHours(Long hours) {
        this.hours = hours;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }
}
