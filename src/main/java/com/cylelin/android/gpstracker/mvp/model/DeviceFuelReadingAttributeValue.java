/*
 * Holds one string value, exposed through a getter only.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class DeviceFuelReadingAttributeValue {

    private String value;

    public String getValue() {
        return value;
    }
}
