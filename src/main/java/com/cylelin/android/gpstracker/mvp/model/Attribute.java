/*
 * Model pairing an attribute string with its description, keyed by the id inherited from
 * BaseModel; read-only here.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class Attribute extends BaseModel {

    private String attribute;
    private String description;

    public String getAttribute() {
        return attribute;
    }

    public String getDescription() {
        return description;
    }
}
