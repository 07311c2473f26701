/*
 * Geofence record with an area string, name, description and calendar id, all with plain
 * accessors, plus a calendar name that is kept only locally.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class Geofence extends ExtendedModel {

    private String area;
    /**
     * Defaults to 0 until setCalendarId is called.
     */
    private long calendarId;
    /**
     * Transient, so Java serialization skips it; it starts null and is filled only through
     * setCalendarName.
     */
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

    public void setArea(String area) {
        this.area = area;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }
}
