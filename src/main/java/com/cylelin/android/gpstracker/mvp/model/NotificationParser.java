/*
 * Key and display name pair; only the key can be read back, and toString yields showName, which is
 * null until it is set.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class NotificationParser {

    private String key;
    private String showName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public String toString() {
        return showName;
    }
}
