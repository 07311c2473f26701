/*
 * Plain holder for one named expiration time and two whole-day alert counts, one before it and one
 * after; all four fields use accessors with no checks.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class DocumentExpireModel {

    /**
     * Defaults to 0 until set; no range is enforced, so a negative count is stored unchanged.
     */
    private int alertDaysAfter;
    private int alertDaysBefore;
    private DateTime expirationTime;
    private String name;

    public int getAlertDaysAfter() {
        return alertDaysAfter;
    }

    public int getAlertDaysBefore() {
        return alertDaysBefore;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public String getName() {
        return name;
    }

    public void setAlertDaysAfter(int alertDaysAfter) {
        this.alertDaysAfter = alertDaysAfter;
    }

    public void setAlertDaysBefore(int alertDaysBefore) {
        this.alertDaysBefore = alertDaysBefore;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
