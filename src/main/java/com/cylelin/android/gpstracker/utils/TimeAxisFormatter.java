/*
 * Turns chart x values, stored as millisecond offsets from a base time, into HH:mm labels in the
 * default zone. E.g. a base of 10:00:00 plus 90000 ms shows 10:01.
 */
package com.cylelin.android.gpstracker.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeAxisFormatter extends ValueFormatter {
    private long baseTime;

    private Date date;

    private DateFormat timeFormat;

    public TimeAxisFormatter(long baseTime){
        this.baseTime = baseTime;
        timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        // One Date object is reused and reset for every label.
        date = new Date();
    }

    private String formatTime(long time){
        try {
            date.setTime(time);
            return timeFormat.format(date);
        }catch (Exception e){
            // Any formatting failure shows "xx".
            return "xx";
        }
    }

    @Override
    public String getFormattedValue(float value) {
        return formatTime(baseTime + (long)value);
    }
}
