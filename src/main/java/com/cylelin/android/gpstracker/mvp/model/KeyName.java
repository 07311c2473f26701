/*
 * Pairs an arbitrary key object with an internal name and a display name; toString returns
 * showName, so it gives null until setShowName is called.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class KeyName {

    private Object key;
    private String name;
    private String showName;

    public Object getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public String toString() {
        return showName;
    }
}
