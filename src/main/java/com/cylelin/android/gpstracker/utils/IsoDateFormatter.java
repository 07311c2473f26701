/*
 * Prints a date-time in UTC as an ISO-8601 string to the second with a literal Z, e.g. 14:07 at
 * +02:00 becomes 12:07:00Z. Null input gives null.
 */
package com.cylelin.android.gpstracker.utils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class IsoDateFormatter {
    public static String formatIso8601(DateTime dateTime) {
        DateTime medDate = new DateTime(dateTime, org.joda.time.DateTimeZone.UTC);
        org.joda.time.format.DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
        String isoDate = dateTime == null ? null : dateTimeFormatter.print(medDate);

        return isoDate;
    }
}
