/*
 * Holds a single type string, exposed only through getType.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class Typed {

    private String type;

    public String getType() {
        return type;
    }
}
