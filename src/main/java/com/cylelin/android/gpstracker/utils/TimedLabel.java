/*
 * Plain mutable holder that pairs a label with a time in milliseconds. The time starts at 0 and
 * the label at null until they are set.
 */
package com.cylelin.android.gpstracker.utils;

public class TimedLabel {
    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    private long timeMillis;

    public void setLabel(String label) {
        this.label = label;
    }

    private String label;

    public String getLabel() {
        return label;
    }
}
