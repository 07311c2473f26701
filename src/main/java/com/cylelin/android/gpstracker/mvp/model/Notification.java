/*
 * Notification rule whose delivery channels are stored as one comma-joined notificators string but
 * edited as four transient booleans. getNotificatorsTypes decodes the string into the flags, and
 * setNotificatorsTypes encodes them back. The flags must be decoded before editing and re-encoded
 * afterwards, or the string and the flags disagree and the edits stay only in the transient
 * fields.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.cylelin.android.gpstracker.utils.ListJoiner;
import java.util.ArrayList;
import java.util.List;

public class Notification extends ExtendedModel {

    private boolean always;
    private long calendarId;
    private transient String calendarName;
    /**
     * The transient flags are skipped by Java serialization and stay in sync with notificators
     * only through the two conversion methods.
     */
    private transient boolean firebase;
    private transient boolean mail;
    private String notificators;
    private transient String showName;
    private transient boolean sms;
    private String type;
    private transient boolean web;

    public boolean getAlways() {
        return always;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public boolean getFirebase() {
        return firebase;
    }

    public boolean getMail() {
        return mail;
    }

    public String getNotificators() {
        return notificators;
    }

    public String getShowName() {
        return showName;
    }

    public boolean getSms() {
        return sms;
    }

    public String getType() {
        return type;
    }

    public boolean getWeb() {
        return web;
    }

    public void setAlways(boolean always) {
        this.always = always;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public void setFirebase(boolean firebase) {
        this.firebase = firebase;
    }

    public void setMail(boolean mail) {
        this.mail = mail;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    /**
     * Returns nothing and overwrites all four flags from notificators; a null string is treated as
     * empty, so every flag becomes false.
     */
    public void getNotificatorsTypes() {
        String types = notificators != null ? notificators : "";
        // Substring checks, so "web,firebase" sets web and firebase and clears mail and sms.
        web = types.contains("web");
        mail = types.contains("mail");
        sms = types.contains("sms");
        firebase = types.contains("firebase");
    }

    /**
     * Rebuilds notificators from the flags in the fixed order web, mail, sms, firebase; for
     * example, mail and sms true gives "mail,sms".
     */
    public void setNotificatorsTypes() {
        List<String> types = new ArrayList<>();
        if (web) types.add("web");
        if (mail) types.add("mail");
        if (sms) types.add("sms");
        if (firebase) types.add("firebase");
        // With no flag set the list is empty, and notificators takes whatever
        // ListJoiner.joinOrNull returns for that case.
        notificators = ListJoiner.joinOrNull(types, ",");
    }
}
