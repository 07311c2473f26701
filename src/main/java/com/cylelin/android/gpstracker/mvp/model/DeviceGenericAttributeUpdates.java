/*
 * Update payload carrying a new name, category and contact plus the keys of attributes to drop, on
 * top of the inherited model data.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class DeviceGenericAttributeUpdates extends ExtendedModel {

    /**
     * Starts empty, and the getter returns this same list, so callers add keys to it directly.
     */
    private List<String> attributesToRemove = new ArrayList<>();
    private String category;
    private String contact;
    private String name;

    public List<String> getAttributesToRemove() {
        return attributesToRemove;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setName(String name) {
        this.name = name;
    }
}
