/*
 * Pairs a stored value with a display name; toString returns showName for display, while getValue
 * gives the stored string.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class TimeZoneAttribute {

    private String showName;
    private String value;

    public String getValue() {
        return value;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return showName;
    }
}
