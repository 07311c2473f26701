/*
 * Adds an average speed and start and end address strings to BaseReport, with getters only.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class TripReport extends BaseReport {

    private double averageSpeed;
    private String endAddress;
    private String startAddress;

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getStartAddress() {
        return startAddress;
    }
}
