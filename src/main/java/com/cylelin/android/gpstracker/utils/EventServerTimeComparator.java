/*
 * Sorts events by server time, newest first, because the second event's time is compared to the
 * first's.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Event;

import java.util.Comparator;

public class EventServerTimeComparator implements Comparator<Event> {
    @Override
    public int compare(Event o1, Event o2) {
        return o2.getServerTime().compareTo(o1.getServerTime());
    }
}
