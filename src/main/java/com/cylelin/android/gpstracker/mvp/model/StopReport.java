/*
 * Adds an address string, read-only here, to the fields inherited from BaseReport.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class StopReport extends BaseReport {

    private String address;

    public String getAddress() {
        return address;
    }
}
