/*
 * Ledger entry whose points, rate, type, purpose, transactionTime and actionById have getters but
 * no setters, so this class never changes them.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class PointsTransaction extends ExtendedModel {

    private long actionById;
    private long points;
    private String purpose;
    private double rate;
    private DateTime transactionTime;
    private String type;

    public long getActionById() {
        return actionById;
    }

    public long getPoints() {
        return points;
    }

    public String getPurpose() {
        return purpose;
    }

    public double getRate() {
        return rate;
    }

    public DateTime getTransactionTime() {
        return transactionTime;
    }

    public String getType() {
        return type;
    }
}
