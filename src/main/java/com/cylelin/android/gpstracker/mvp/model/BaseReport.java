/*
 * Holds a report's device name, distance, top speed, fuel used, and Joda start and end times. They
 * are exposed through getters only, with no way to set them in this class.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class BaseReport {

    private String deviceName;
    private double distance;
    private DateTime endTime;
    private double maxSpeed;
    private double spentFuel;
    private DateTime startTime;

    public String getDeviceName() {
        return deviceName;
    }

    public double getDistance() {
        return distance;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getSpentFuel() {
        return spentFuel;
    }

    public DateTime getStartTime() {
        return startTime;
    }
}
