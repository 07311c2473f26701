/*
 * Details for one stop marker: a header, a stop position and a start position, a time zone and a
 * timeDifference value, all fixed at construction and returned as given.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.TimeZone;

public class StopInfoWindowData {

    private String header;
    private Position startPosition;
    private Position stopPosition;
    private long timeDifference;
    private TimeZone timeZone;

    /**
     * stopPosition comes before startPosition in the argument list, and both are Position, so a
     * swap compiles unnoticed.
     */
    public StopInfoWindowData(String header, Position stopPosition, Position startPosition, TimeZone timeZone, long timeDifference) {
        this.header = header;
        this.stopPosition = stopPosition;
        this.startPosition = startPosition;
        this.timeZone = timeZone;
        this.timeDifference = timeDifference;
    }

    public String getHeader() {
        return header;
    }

    public Position getStartPosition() {
        return startPosition;
    }

    public Position getStopPosition() {
        return stopPosition;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
