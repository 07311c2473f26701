/*
 * Splits the time between two date-times into whole years, months, days, hours and minutes. For
 * spans under a month it returns a short suffix: hours when both days and hours are present,
 * otherwise minutes when both hours and minutes are present, and null in every other case. It also
 * parses ISO date-time strings and returns null when parsing fails.
 */
package com.cylelin.android.gpstracker.utils;

import org.joda.time.DateTime;

public class DurationFormatter {
    public static String formatDuration(DateTime dateTime1,DateTime dateTime2){

        org.joda.time.Years daysParam = org.joda.time.Years.yearsBetween(dateTime1,dateTime2);
        // The start moves forward past each unit before the next smaller unit is counted, so every
        // later count is only the remainder.
        dateTime1 = dateTime1.plusYears(daysParam.getYears());

        org.joda.time.Months hoursParam = org.joda.time.Months.monthsBetween(dateTime1,dateTime2);
        dateTime1 = dateTime1.plusMonths(hoursParam.getMonths());

        org.joda.time.Days minutesParam = org.joda.time.Days.daysBetween(dateTime1,dateTime2);
        dateTime1 = dateTime1.plusDays(minutesParam.getDays());

        org.joda.time.Hours secondsParam = org.joda.time.Hours.hoursBetween(dateTime1,dateTime2);
        dateTime1 = dateTime1.plusHours(secondsParam.getHours());

        org.joda.time.Minutes millisParam = org.joda.time.Minutes.minutesBetween(dateTime1,dateTime2);

        if (daysParam.getYears() == 0 && hoursParam.getMonths() == 0) {
            // E.g. 1 day 3 h 20 min gives 0 years, 0 months, 1 day and 3 hours, so the result is
            // ", 3 hours". Without the day, the same span returns ", 20 minutes".
            if (minutesParam.getDays() > 0 && secondsParam.getHours() > 0) {
                if (secondsParam.getHours() > 1) {
                    return ", " + secondsParam.getHours() + " hours";
                } else {
                    return ", " + secondsParam.getHours() + " hour";
                }
            } else if (secondsParam.getHours() > 0 && millisParam.getMinutes() > 0) {
                if (millisParam.getMinutes() > 1) {
                    return ", " + millisParam.getMinutes() + " minutes";
                } else {
                    return ", " + millisParam.getMinutes() + " minute";
                }
            }
        }

        return null;
    }

    public static DateTime parseDateTime(String dateStr){
        try {
            DateTime to = DateTime.parse(dateStr, org.joda.time.format.ISODateTimeFormat.dateTimeParser());
            return to;
        }catch (Exception e){
            System.out.println(e.getMessage());
            return null;
        }
    }
}
