/*
 * One pair of a fuel volume and a reading, both stored as doubles.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class DeviceFuelReading {

    private double reading;
    private double volume;

    /**
     * Volume comes first; both parameters are doubles, so swapped arguments still compile.
     */
    public DeviceFuelReading(double volume, double reading) {
        this.volume = volume;
        this.reading = reading;
    }

    public double getReading() {
        return reading;
    }

    public double getVolume() {
        return volume;
    }

    public void setReading(double reading) {
        this.reading = reading;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * The cast truncates toward zero: 12.9 gives 12 and -1.5 gives -1.
     */
    public int getIntVolume() {
        return (int) volume;
    }
}
