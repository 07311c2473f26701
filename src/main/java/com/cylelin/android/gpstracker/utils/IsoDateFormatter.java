package com.cylelin.android.gpstracker.utils;

import o.c.a.b_2;
import o.c.a.e.a_2;

public class IsoDateFormatter {
    public static String formatIso8601(b_2 dateTime) {
        b_2 medDate = new b_2(dateTime, o.c.a.g_2.a);
        o.c.a.e.b_2 dateTimeFormatter = a_2.a("yyyy-MM-dd'T'HH:mm:ss'Z'");
        String isoDate = dateTime == null ? null : dateTimeFormatter.a(medDate);

        return isoDate;
    }
}
