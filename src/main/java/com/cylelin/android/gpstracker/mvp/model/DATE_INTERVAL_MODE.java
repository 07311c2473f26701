/*
 * Preset ranges plus CUSTOM, which the interval dialog routes to onCustomSelected instead of
 * onIntervalSelected.
 */
package com.cylelin.android.gpstracker.mvp.model;

public enum DATE_INTERVAL_MODE {
    TODAY, YESTERDAY, THIS_WEEK, LAST_WEEK, LAST_SEVEN_DAYS, THIS_MONTH, LAST_MONTH, LAST_30_DAYS, CUSTOM
}
