package com.cylelin.android.gpstracker.mvp.model;

public class Geofence extends ExtendedModel {

    private String area;
    private long calendarId;
    private transient String calendarName;
    private String description;
    private String name;

    public String getArea() {
        return area;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }
}
