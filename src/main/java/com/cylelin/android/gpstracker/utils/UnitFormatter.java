/*
 * Converts server values into the user's display units and back, and formats dates in the user's
 * time zone. Every unit lookup goes through unitOf: an explicit unit argument wins, then the
 * user's attribute, then a default (kmh, km, ltr). Numbers are printed with US symbols, so the
 * decimal separator is always a dot, whatever the device locale. Many public methods are one-line
 * aliases of another (toDisplaySpeed, formatSpeedValue, formatAttributeValue, isMetric and
 * others), so changing a core method changes every alias with it.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Units and times as the user set them in the attributes speedUnit (kn, kmh, mph), distanceUnit
 * (km, mi, nmi), volumeUnit (ltr, usGal, impGal) and timezone. The server sends speeds in knots,
 * distances in metres and fuel in litres.
 */
public class UnitFormatter {
    /**
     * 24 × 3,600,000 ms = 86,400,000 ms, one day.
     */
    private static final long DEFAULT_INACTIVE_MS = 24 * 3600_000L;

    /**
     * A null user falls through to the default. An unrecognised string is returned as is; the
     * switch callers then take their default branch, so an unknown speed unit behaves as km/h, an
     * unknown distance unit as km, and an unknown volume unit as litres.
     */
    private static String unitOf(User user, String unit, String key, String defaultUnit) {
        if (unit != null) return unit;
        return user != null && user.getString(key) != null ? user.getString(key) : defaultUnit;
    }

    /**
     * compact keeps at most one decimal, otherwise two, and trailing zeros are dropped. Example:
     * 12.3456 gives 12.3 compact and 12.35 otherwise, and 5.0 gives 5. A new DecimalFormat is
     * built per call, so no shared formatter state exists between threads.
     */
    private static String number(double value, boolean compact) {
        return new DecimalFormat(compact ? "0.#" : "0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String formatValue(double value) {
        return number(value, false);
    }

    /**
     * Returns only the speed unit (default kmh), not a whole unit system.
     */
    public static String getUnitSystem(User user) {
        return unitOf(user, null, "speedUnit", "kmh");
    }

    /**
     * Knots in, chosen unit out. kn returns the input unchanged, mph converts to miles per hour,
     * and any other value converts to km/h.
     */
    public static double convertSpeed(User user, String unit, double knots) {
        switch (unitOf(user, unit, "speedUnit", "kmh")) {
            case "kn": return knots;
            case "mph": return UnitConverter.knotsToMph(knots);
            default: return UnitConverter.knotsToKmh(knots);
        }
    }

    /**
     * Inverse of convertSpeed, for turning a value the user typed back into knots before it is
     * stored.
     */
    public static double fromDisplaySpeed(User user, String unit, double value) {
        switch (unitOf(user, unit, "speedUnit", "kmh")) {
            case "kn": return value;
            case "mph": return UnitConverter.mphToKnots(value);
            default: return UnitConverter.kmhToKnots(value);
        }
    }

    public static double toDisplaySpeed(User user, String unit, double knots) {
        return convertSpeed(user, unit, knots);
    }

    public static double toDisplayValue(User user, String unit, double knots) {
        return convertSpeed(user, unit, knots);
    }

    public static double toStorageValue(User user, String unit, double value) {
        return fromDisplaySpeed(user, unit, value);
    }

    /**
     * The unit is resolved once and passed with a null user, so the number and the label always
     * use the same unit. Example: speedUnit kn and 10 knots give 10 kn. A missing or unknown unit
     * yields the km/h label.
     */
    public static String formatSpeed(User user, double knots, boolean compact) {
        String unit = getUnitSystem(user);
        return number(convertSpeed(null, unit, knots), compact) + " " + ("kn".equals(unit) ? "kn" : "mph".equals(unit) ? "mph" : "km/h");
    }

    public static String formatSpeed(User user, Position position, boolean compact) {
        return formatSpeed(user, position.getSpeed(), compact);
    }

    public static String formatSpeedValue(User user, double knots, boolean compact) {
        return formatSpeed(user, knots, compact);
    }

    public static String formatPositionSpeed(User user, Position position, boolean compact) {
        return formatSpeed(user, position, compact);
    }

    public static String distanceUnit(User user) {
        return unitOf(user, null, "distanceUnit", "km");
    }

    public static double convertDistance(User user, String unit, double meters) {
        switch (unitOf(user, unit, "distanceUnit", "km")) {
            case "mi": return UnitConverter.metersToMiles(meters);
            case "nmi": return UnitConverter.metersToNauticalMiles(meters);
            default: return UnitConverter.metersToKilometers(meters);
        }
    }

    /**
     * A null unit falls back to km. The label is mi or nmi as given, and anything else is labelled
     * km, matching convertDistance's default branch.
     */
    public static String formatDistance(String unit, double meters, boolean compact) {
        unit = unitOf(null, unit, "distanceUnit", "km");
        return number(convertDistance(null, unit, meters), compact) + " " + ("mi".equals(unit) || "nmi".equals(unit) ? unit : "km");
    }

    public static String formatDistance(User user, double meters, boolean compact) {
        return formatDistance(distanceUnit(user), meters, compact);
    }

    public static String formatDistanceValue(User user, double meters, boolean compact) {
        return formatDistance(user, meters, compact);
    }

    /**
     * Reads the attribute under key as metres and formats it in the user's distance unit.
     */
    public static String formatPositionDistance(User user, Position position, String key, boolean compact) {
        return formatDistance(user, position.getDouble(key), compact);
    }

    public static String formatAttributeDistance(User user, Position position, String key, boolean compact) {
        return formatPositionDistance(user, position, key, compact);
    }

    public static String formatAttributeValue(User user, Position position, String key, boolean compact) {
        return formatPositionDistance(user, position, key, compact);
    }

    /** Metres between two positions: the odometer (totalDistance) difference when both have it, else the straight line. */
    public static double distanceBetween(Position from, Position to, boolean straightLine) {
        if (from == null || to == null) return 0;
        if (!straightLine && from.attributesContainskey("totalDistance") && to.attributesContainskey("totalDistance")) {
            return Math.abs(to.getDouble("totalDistance") - from.getDouble("totalDistance"));
        }
        return DistanceCalculator.distanceMeters(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    public static String formatFuel(User user, double liters, boolean compact) {
        switch (unitOf(user, null, "volumeUnit", "ltr")) {
            // Divides litres by litres per gallon. Example: 37.8541 L with usGal gives 10 US gal,
            // and 4.54609 L with impGal gives 1 imp gal.
            case "usGal": return number(liters / 3.78541, compact) + " US gal";
            case "impGal": return number(liters / 4.54609, compact) + " imp gal";
            default: return number(liters, compact) + " L";
        }
    }

    public static TimeZone getTimeZone(User user) {
        String id = user == null ? null : user.getString("timezone");
        // A missing or empty timezone attribute falls back to the device's default zone. An
        // unrecognised id yields GMT, because TimeZone.getTimeZone returns GMT for ids it cannot
        // parse.
        return id == null || id.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    // Callers hand these to StopInfoWindowData and DateIntervalSpinner, which take the user's TimeZone.
    public static TimeZone durationFormat(User user) {
        return getTimeZone(user);
    }

    /**
     * Returns exactly getTimeZone(user), whatever the name suggests.
     */
    public static TimeZone isMetric(User user) {
        return getTimeZone(user);
    }

    private static String format(TimeZone timeZone, DateTime dateTime, String pattern) {
        // A null time prints as an empty string rather than throwing. Month names follow the
        // device's default locale, since the formatter is given no locale.
        if (dateTime == null) return "";
        return DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.forTimeZone(timeZone)).print(dateTime);
    }

    private static String clock(User user, boolean seconds) {
        // Example: seconds true with the twelve-hour flag gives hh:mm:ss a; a null user gives
        // HH:mm:ss.
        String time = user != null && user.isTwelveHourFormat() ? "hh:mm" : "HH:mm";
        return time + (seconds ? ":ss" : "") + (user != null && user.isTwelveHourFormat() ? " a" : "");
    }

    public static String formatDate(User user, DateTime dateTime) {
        return format(getTimeZone(user), dateTime, "dd MMM yyyy");
    }

    public static String formatDateTime(User user, DateTime dateTime) {
        return format(getTimeZone(user), dateTime, "dd MMM yyyy, " + clock(user, true));
    }

    public static String formatDateTime(TimeZone timeZone, DateTime dateTime) {
        // Always a 12-hour clock with seconds, whatever the user's clock preference.
        return format(timeZone, dateTime, "dd MMM yyyy, hh:mm:ss a");
    }

    public static String formatTime(TimeZone timeZone, DateTime dateTime) {
        // Always a 12-hour clock, with no year and no seconds.
        return format(timeZone, dateTime, "dd MMM, hh:mm a");
    }

    public static String formatTimeForUser(User user, DateTime dateTime) {
        return format(getTimeZone(user), dateTime, "dd MMM, " + clock(user, false));
    }

    public static String formatPositionTime(User user, Position position) {
        // Uses the server time, not the device time; a null position throws.
        return formatTimeForUser(user, position.getServerTime());
    }

    public static String formatExpiration(User user, DateTime expirationTime) {
        return expirationTime == null ? "Never" : formatDateTime(user, expirationTime);
    }

    /** Timestamp for file names, e.g. 20250110-083000. */
    public static String currentTimestamp() {
        // Uses the device's default zone, not the user's, so file names follow the phone's clock.
        return DateTime.now().toString("yyyyMMdd-HHmmss");
    }

    /** A position not updated for the user's deviceInactiveTime (milliseconds, default 24 hours) is inactive. */
    public static boolean isInactive(User user, Position position) {
        // A deviceInactiveTime of zero or less counts as unset. Example: with the default, a
        // position last updated 25 hours ago is inactive and one from 23 hours ago is not. The
        // test is strictly greater than the limit.
        long limit = user != null && user.getLong("deviceInactiveTime") > 0 ? user.getLong("deviceInactiveTime") : DEFAULT_INACTIVE_MS;
        return System.currentTimeMillis() - position.getServerTime().getMillis() > limit;
    }

    /** Preset intervals in the user's time zone, as DateIntervalSpinner builds them (without the monthly ones). */
    public static List<CustomDateTimeInterval> getDateIntervalOptions(User user) {
        TimeZone timeZone = getTimeZone(user);
        // now is cut to the whole minute, so every open-ended interval ends at hh:mm:00.
        DateTime now = DateTime.now(DateTimeZone.forTimeZone(timeZone)).withSecondOfMinute(0).withMillisOfSecond(0);
        DateTime today = now.withTimeAtStartOfDay();
        // Day 1 is Monday in Joda's ISO week, so weeks run Monday to Sunday. Example: on a
        // Wednesday at 10:15, This Week runs from Monday 00:00 to Wednesday 10:15.
        DateTime week = today.withDayOfWeek(1);
        List<CustomDateTimeInterval> options = new ArrayList<>();
        options.add(new CustomDateTimeInterval(today, now, DATE_INTERVAL_MODE.TODAY, "Today", timeZone));
        // Yesterday ends one millisecond before today's midnight, so the two intervals never share
        // an instant.
        options.add(new CustomDateTimeInterval(today.minusDays(1), today.minusMillis(1), DATE_INTERVAL_MODE.YESTERDAY, "Yesterday", timeZone));
        options.add(new CustomDateTimeInterval(week, now, DATE_INTERVAL_MODE.THIS_WEEK, "This Week", timeZone));
        options.add(new CustomDateTimeInterval(week.minusWeeks(1), week.minusMillis(1), DATE_INTERVAL_MODE.LAST_WEEK, "Last Week", timeZone));
        // Six days back plus today makes seven calendar days, starting at midnight, not exactly 7
        // × 24 hours.
        options.add(new CustomDateTimeInterval(today.minusDays(6), now, DATE_INTERVAL_MODE.LAST_SEVEN_DAYS, "Last 7 days", timeZone));
        // Custom has null bounds and a null zone; the caller fills them in once the user picks a
        // range.
        options.add(new CustomDateTimeInterval(null, null, DATE_INTERVAL_MODE.CUSTOM, "Custom", null));
        return options;
    }
}
