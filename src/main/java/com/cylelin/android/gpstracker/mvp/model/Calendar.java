/*
 * Named model with an id. toString returns the name, so list displays show it.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class Calendar extends BaseModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
