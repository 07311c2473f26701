/*
 * Device model with identity, contact, grouping and timing fields, plus helpers that turn entries
 * of the inherited attribute map into typed objects. Both helpers share parseAttribute, which
 * reads one entry by key and converts it through a Gson JSON tree into the requested class.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.gson.Gson;
import org.joda.time.DateTime;

public class Device extends ExtendedModel {

    private String category;
    private String contact;
    private DateTime creationTime;
    private DateTime expirationTime;
    private long groupId;
    private DateTime lastUpdate;
    private String model;
    private String name;
    private String phone;
    private long positionId;
    private boolean prepaid;
    private String status;
    private String uniqueId;

    public String getCategory() {
        return category;
    }

    public String getContact() {
        return contact;
    }

    public DateTime getCreationTime() {
        return creationTime;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public long getGroupId() {
        return groupId;
    }

    public DateTime getLastUpdate() {
        return lastUpdate;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getPositionId() {
        return positionId;
    }

    public String getStatus() {
        return status;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Reads the fuelReadings entry, giving a key and a list of volume and reading pairs.
     */
    public DeviceFuelReadingsAttribute getDeviceFuelReadingAttributeModel(Gson gson) {
        return parseAttribute(gson, "fuelReadings", DeviceFuelReadingsAttribute.class);
    }

    /**
     * Same route, for the documentExpiryDetails entry.
     */
    public DocumentExpireAttribute getDocumentExpireDetailsAttribute(Gson gson) {
        return parseAttribute(gson, "documentExpiryDetails", DocumentExpireAttribute.class);
    }

    /**
     * Going through toJsonTree lets Gson rebuild the entry as the requested class, whatever object
     * type it is stored as, as long as its JSON shape matches. If the lookup yields null,
     * toJsonTree gives JsonNull and fromJson returns null, so the caller gets null rather than an
     * exception.
     */
    private <T> T parseAttribute(Gson gson, String key, Class<T> type) {
        return gson.fromJson(gson.toJsonTree(getAttributes().get(key)), type);
    }
}
