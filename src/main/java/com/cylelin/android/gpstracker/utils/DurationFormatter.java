package com.cylelin.android.gpstracker.utils;

import o.c.a.b_2;

public class DurationFormatter {
    public static String formatDuration(b_2 dateTime1,b_2 dateTime2){

        o.c.a.F daysParam = o.c.a.F.a(dateTime1,dateTime2);
        dateTime1 = dateTime1.j(daysParam.d());

        o.c.a.t hoursParam = o.c.a.t.a(dateTime1,dateTime2);
        dateTime1 = dateTime1.i(hoursParam.d());

        o.c.a.h_2 minutesParam = o.c.a.h_2.a(dateTime1,dateTime2);
        dateTime1 = dateTime1.g(minutesParam.d());

        o.c.a.l_2 secondsParam = o.c.a.l_2.a(dateTime1,dateTime2);
        dateTime1 = dateTime1.h(secondsParam.d());

        o.c.a.s_2 millisParam = o.c.a.s_2.a(dateTime1,dateTime2);

        if (daysParam.d() == 0 && hoursParam.d() == 0) {
            if (minutesParam.d() > 0 && secondsParam.d() > 0) {
                if (secondsParam.d() > 1) {
                    return ", " + secondsParam.d() + " hours";
                } else {
                    return ", " + secondsParam.d() + " hour";
                }
            } else if (secondsParam.d() > 0 && millisParam.d() > 0) {
                if (millisParam.d() > 1) {
                    return ", " + millisParam.d() + " minutes";
                } else {
                    return ", " + millisParam.d() + " minute";
                }
            }
        }

        return null;
    }

    public static b_2 parseDateTime(String dateStr){
        try {
            b_2 to = b_2.a(dateStr, o.c.a.e.j_2.c());
            return to;
        }catch (Exception e){
            System.out.println(e.getMessage());
            return null;
        }
    }
}
