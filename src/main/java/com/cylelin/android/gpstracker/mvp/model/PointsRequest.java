/*
 * Carries point counts and rates for two categories, maiden and revival, at both device and user
 * level, plus a userId. Only the four point counts have getters; the rates and userId can be set
 * but not read back through this class. Free-form extras travel in the attribute map inherited
 * from ExtendedModel.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class PointsRequest extends ExtendedModel {

    private long deviceMaidenPoints;
    /**
     * Rates are doubles stored independently of the point counts; nothing here derives one from
     * the other.
     */
    private double deviceMaidenRate;
    private long deviceRevivalPoints;
    private double deviceRevivalRate;
    /**
     * A separate field from the id that BaseModel provides through getId.
     */
    private long userId;
    private long userMaidenPoints;
    private double userMaidenRate;
    private long userRevivalPoints;
    private double userRevivalRate;

    public long getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    public long getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }

    public long getUserMaidenPoints() {
        return userMaidenPoints;
    }

    public long getUserRevivalPoints() {
        return userRevivalPoints;
    }

    public void setDeviceMaidenPoints(long deviceMaidenPoints) {
        this.deviceMaidenPoints = deviceMaidenPoints;
    }

    public void setDeviceMaidenRate(double deviceMaidenRate) {
        this.deviceMaidenRate = deviceMaidenRate;
    }

    public void setDeviceRevivalPoints(long deviceRevivalPoints) {
        this.deviceRevivalPoints = deviceRevivalPoints;
    }

    public void setDeviceRevivalRate(double deviceRevivalRate) {
        this.deviceRevivalRate = deviceRevivalRate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserMaidenPoints(long userMaidenPoints) {
        this.userMaidenPoints = userMaidenPoints;
    }

    public void setUserMaidenRate(double userMaidenRate) {
        this.userMaidenRate = userMaidenRate;
    }

    public void setUserRevivalPoints(long userRevivalPoints) {
        this.userRevivalPoints = userRevivalPoints;
    }

    public void setUserRevivalRate(double userRevivalRate) {
        this.userRevivalRate = userRevivalRate;
    }
}
