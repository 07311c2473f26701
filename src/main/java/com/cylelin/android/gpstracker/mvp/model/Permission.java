/*
 * Links an owner to a property, each identified by a Class object plus a numeric id, with plain
 * accessors. Because the types are Class values, one record can describe any owner and property
 * type pairing; nothing here checks that the ids exist.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class Permission {

    private Class<?> ownerClass;
    private long ownerId;
    private Class<?> propertyClass;
    private long propertyId;

    public Class<?> getOwnerClass() {
        return ownerClass;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Class<?> getPropertyClass() {
        return propertyClass;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public void setOwnerClass(Class<?> ownerClass) {
        this.ownerClass = ownerClass;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPropertyClass(Class<?> propertyClass) {
        this.propertyClass = propertyClass;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }
}
