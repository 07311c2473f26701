/*
 * Typed form of a device's fuelReadings attribute as Device parses it: a key plus the list of
 * volume and reading pairs, each null when absent from the parsed JSON.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

public class DeviceFuelReadingsAttribute {

    private String key;
    private List<DeviceFuelReading> readings;

    public String getKey() {
        return key;
    }

    public List<DeviceFuelReading> getReadings() {
        return readings;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setReadings(List<DeviceFuelReading> readings) {
        this.readings = readings;
    }
}
