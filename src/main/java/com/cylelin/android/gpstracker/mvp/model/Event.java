/*
 * Event record in which deviceId, positionId, serverTime and type have getters only, so this class
 * never changes them; showName is the only settable field.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class Event extends ExtendedModel {

    private long deviceId;
    private long positionId;
    private DateTime serverTime;
    /**
     * Transient, so Java serialization skips it; it starts null and is filled only through
     * setShowName.
     */
    private transient String showName;
    private String type;

    public long getDeviceId() {
        return deviceId;
    }

    public long getPositionId() {
        return positionId;
    }

    public DateTime getServerTime() {
        return serverTime;
    }

    public String getShowName() {
        return showName;
    }

    public String getType() {
        return type;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
