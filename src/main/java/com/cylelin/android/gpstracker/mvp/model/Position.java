/*
 * One reported fix for a device, with coordinates, speed, course, address, and fix and server
 * times, all read-only here, plus typed attributes from ExtendedModel.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class Position extends ExtendedModel {

    private String address;
    private double course;
    private long deviceId;
    private DateTime fixTime;
    private double latitude;
    private double longitude;
    private DateTime serverTime;
    private double speed;

    public String getAddress() {
        return address;
    }

    public double getCourse() {
        return course;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public DateTime getFixTime() {
        return fixTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public DateTime getServerTime() {
        return serverTime;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Boxes getBoolean's result, so it never returns null: a missing key gives false.
     */
    public Boolean getBooleanValue(String key) {
        return getBoolean(key);
    }
}
