/*
 * Fills a material spinner with preset date ranges and a final Custom entry, and turns each
 * selection into a listener call. The presets are today, yesterday, this and last week, and the
 * last seven days, with optional monthly ones. Picking a preset hands its prebuilt interval to
 * onIntervalSelected. Picking Custom only calls onCustomSelected. A range that comes back through
 * onActivityResult, which the host must forward, is also delivered through onIntervalSelected. All
 * intervals are computed once in the constructor, so ranges that end "now" end at construction
 * time.
 */
package com.cylelin.android.gpstracker.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class DateIntervalSpinner {
    /**
     * onActivityResult handles a result only when it carries this request code.
     */
    public static int REQUEST_CODE_DATE_RANGE = 1111;

    private DateIntervalListener listener;
    /**
     * Spinner positions index straight into this list, so its order must match the items handed to
     * the spinner.
     */
    private List<CustomDateTimeInterval> intervals;

    public DateIntervalSpinner(MaterialSpinner spinner, DateIntervalListener listener, TimeZone timeZone, boolean hasMonthly, boolean initNotifyFirst) {
        this.listener = listener;
        // The list must exist before setItems and before the first notifySelection, which reads it
        // by index.
        buildIntervals(timeZone, hasMonthly);
        spinner.setItems(intervals);
        spinner.setOnItemSelectedListener((view, position, id, item) -> notifySelection(listener, position));
        // Index 0 is always Today, so this reports today's range to the listener at once.
        if (initNotifyFirst) {
            spinner.setSelectedIndex(0);
            notifySelection(listener, 0);
        }
    }

    /**
     * Current time with seconds and milliseconds zeroed, e.g. 14:07:39.512 becomes 14:07:00.000.
     * It is the end of the ranges that run up to now.
     */
    private DateTime nowTruncated() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return new DateTime(cal.getTime());
    }

    /**
     * Custom has null bounds, so it goes to onCustomSelected and not to the listener as an
     * interval. A mode not listed here calls neither method.
     */
    private void notifySelection(DateIntervalListener listener, int position) {
        CustomDateTimeInterval selectedItem = intervals.get(position);
        switch (selectedItem.getDateIntervalMode()) {
            case THIS_WEEK:
            case LAST_WEEK:
            case LAST_SEVEN_DAYS:
            case THIS_MONTH:
            case LAST_MONTH:
            case LAST_30_DAYS:
            case YESTERDAY:
            case TODAY:
                listener.onIntervalSelected(selectedItem);
                break;
            case CUSTOM:
                listener.onCustomSelected();
                break;
        }
    }

    private void buildIntervals(TimeZone timeZone, boolean hasMonthly) {
        // A null zone falls back to the device default. The Custom entry is built with null bounds
        // and a null zone.
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        intervals = new ArrayList<>();
        intervals.add(new CustomDateTimeInterval(todayStart(), nowTruncated(), DATE_INTERVAL_MODE.TODAY, "Today", timeZone));
        // A closed range ends one millisecond before the next period starts, e.g. yesterday runs
        // from 00:00:00.000 to 23:59:59.999.
        intervals.add(new CustomDateTimeInterval(yesterdayStart(), todayStart().minusMillis(1), DATE_INTERVAL_MODE.YESTERDAY, "Yesterday", timeZone));
        intervals.add(new CustomDateTimeInterval(thisWeekStart(), nowTruncated(), DATE_INTERVAL_MODE.THIS_WEEK, "This Week", timeZone));
        intervals.add(new CustomDateTimeInterval(lastWeekStart(), thisWeekStart().minusMillis(1), DATE_INTERVAL_MODE.LAST_WEEK, "Last Week", timeZone));
        intervals.add(new CustomDateTimeInterval(last7DaysStart(), nowTruncated(), DATE_INTERVAL_MODE.LAST_SEVEN_DAYS, "Last 7 days", timeZone));
        // When the monthly entries are on, they sit between the weekly entries and Custom, so
        // Custom moves from position 5 to 8.
        if (hasMonthly) {
            intervals.add(new CustomDateTimeInterval(thisMonthStart(), nowTruncated(), DATE_INTERVAL_MODE.THIS_MONTH, "This Month", timeZone));
            intervals.add(new CustomDateTimeInterval(lastMonthStart(), thisMonthStart().minusMillis(1), DATE_INTERVAL_MODE.LAST_MONTH, "Last Month", timeZone));
            intervals.add(new CustomDateTimeInterval(last30DaysStart(), nowTruncated(), DATE_INTERVAL_MODE.LAST_30_DAYS, "Last 30 days", timeZone));
        }
        intervals.add(new CustomDateTimeInterval(null, null, DATE_INTERVAL_MODE.CUSTOM, "Custom", null));
    }

    /**
     * Every start time is computed in Joda's default zone. The timeZone argument is only stored in
     * each interval.
     */
    private DateTime todayStart() {
        return new DateTime().withTimeAtStartOfDay();
    }

    private DateTime yesterdayStart() {
        return todayStart().minusDays(1);
    }

    private DateTime last7DaysStart() {
        // Six days back plus today makes seven calendar days, e.g. on the 10th the range starts on
        // the 4th.
        return todayStart().minusDays(6);
    }

    private DateTime last30DaysStart() {
        // In the same way, 29 days back plus today covers 30 days.
        return todayStart().minusDays(29);
    }

    private DateTime thisWeekStart() {
        // Joda counts Monday as day 1, so weeks start on Monday.
        return new DateTime().withDayOfWeek(1).withTimeAtStartOfDay();
    }

    private DateTime lastWeekStart() {
        return thisWeekStart().minusWeeks(1);
    }

    private DateTime thisMonthStart() {
        return new DateTime().withDayOfMonth(1).withTimeAtStartOfDay();
    }

    private DateTime lastMonthStart() {
        // One month before the first of this month is always the first of the previous month.
        return thisMonthStart().minusMonths(1);
    }

    /**
     * Delivers a custom date range returned for REQUEST_CODE_DATE_RANGE to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_DATE_RANGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    // Missing extras default to 0, which is the epoch.
                    long start = intent.getLongExtra("startTimeInMillis", 0);
                    long end = intent.getLongExtra("endTimeInMillis", 0);
                    String tmz = intent.getStringExtra("timeZone");
                    // TimeZone.getTimeZone returns GMT for a zone id it does not recognise.
                    DateTime startDateTimeValue = new DateTime(start, org.joda.time.DateTimeZone.forTimeZone(TimeZone.getTimeZone(tmz)));
                    DateTime endDateTimeValue = new DateTime(end, org.joda.time.DateTimeZone.forTimeZone(TimeZone.getTimeZone(tmz)));
                    // This uses the two-argument interval constructor, so unlike the presets it
                    // has no mode or label.
                    listener.onIntervalSelected(new CustomDateTimeInterval(startDateTimeValue, endDateTimeValue));
                } else {
                    Log.e("Time", "not come");
                }
            }
        }
    }

    public interface DateIntervalListener {
        void onCustomSelected();

        void onIntervalSelected(CustomDateTimeInterval interval);
    }
}
