/*
 * Holds a from/to range with its preset mode, a label, and the time zone used to format each end
 * as text.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.TimeZone;

public class CustomDateTimeInterval {

    private DATE_INTERVAL_MODE dateIntervalMode;
    private String description;
    private DateTime from;
    private TimeZone timeZone;
    private DateTime to;

    /**
     * Shorthand for a user-picked range: mode CUSTOM, no label and no zone.
     */
    public CustomDateTimeInterval(DateTime from, DateTime to) {
        this(from, to, DATE_INTERVAL_MODE.CUSTOM, null, null);
    }

    public CustomDateTimeInterval(DateTime from, DateTime to, DATE_INTERVAL_MODE dateIntervalMode, String description, TimeZone timeZone) {
        this.from = from;
        this.to = to;
        this.dateIntervalMode = dateIntervalMode;
        this.description = description;
        this.timeZone = timeZone;
    }

    /**
     * A null end yields an empty string. A null timeZone makes DateTimeZone.forTimeZone fall back
     * to the default zone. The pattern uses a 12-hour clock with AM/PM, so 14:05 in that zone
     * prints as 02:05 PM after the day and month.
     */
    private String describe(DateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        return dateTime.withZone(DateTimeZone.forTimeZone(timeZone)).toString("dd MMM, hh:mm a");
    }

    public DATE_INTERVAL_MODE getDateIntervalMode() {
        return dateIntervalMode;
    }

    public String getDescription() {
        return description;
    }

    public DateTime getFrom() {
        return from;
    }

    public String getFromDesc() {
        return describe(from);
    }

    public DateTime getTo() {
        return to;
    }

    public String getToDesc() {
        return describe(to);
    }

    @Override
    public String toString() {
        // Returns the label, which is null for ranges made by the two-argument constructor.
        return description;
    }
}
