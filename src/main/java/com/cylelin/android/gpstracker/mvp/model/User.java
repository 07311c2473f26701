/*
 * Holds one user's account record: role and permission flags, device and user limits, points
 * counters, contact and login details, and display preferences such as latitude, longitude, zoom,
 * coordinate format and clock style. It is a plain data holder with getters, and most fields also
 * have setters. Its only logic is getZoom(int), which treats a zero zoom as unset. UnitFormatter
 * reads the twelve-hour flag and the expiration time from it when it formats times.
 */
package com.cylelin.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class User extends ExtendedModel {

    private boolean administrator;
    private String coordinateFormat;
    private DateTime creationTime;
    private int deviceLimit;
    /**
     * deviceMaidenPoints, deviceRevivalPoints, userMaidenPoints, userRevivalPoints, creationTime
     * and token have getters but no setters here, so they keep whatever value the object was built
     * with.
     */
    private long deviceMaidenPoints;
    private boolean deviceReadonly;
    private long deviceRevivalPoints;
    private boolean disabled;
    private boolean distributor;
    private String email;
    /**
     * A null expiration is shown as Never by UnitFormatter.formatExpiration; any other value is
     * formatted in the user's time zone.
     */
    private DateTime expirationTime;
    /**
     * latitude and longitude are primitive doubles, so an unset pair reads as 0.0, 0.0 rather than
     * null.
     */
    private double latitude;
    private boolean limitCommands;
    private double longitude;
    private String map;
    private String name;
    private String password;
    private String phone;
    private boolean prepaid;
    private boolean readonly;
    private String token;
    /**
     * When true, UnitFormatter uses hh:mm with an AM/PM marker; false, or a null user, gives the
     * 24-hour HH:mm.
     */
    private boolean twelveHourFormat;
    private int userLimit;
    private long userMaidenPoints;
    private String username;
    private long userRevivalPoints;
    /**
     * Zero, the int default, stands for no zoom chosen; getZoom(int) swaps in a fallback for it.
     */
    private int zoom;

    public String getCoordinateFormat() {
        return coordinateFormat;
    }

    public DateTime getCreationTime() {
        return creationTime;
    }

    public int getDeviceLimit() {
        return deviceLimit;
    }

    public long getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    public long getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }

    public String getEmail() {
        return email;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMap() {
        return map;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public long getUserMaidenPoints() {
        return userMaidenPoints;
    }

    public String getUsername() {
        return username;
    }

    public long getUserRevivalPoints() {
        return userRevivalPoints;
    }

    /**
     * Returns the raw field, which may be 0; use getZoom(int) where a usable zoom level is needed.
     */
    public int getZoom() {
        return zoom;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public boolean isDeviceReadonly() {
        return deviceReadonly;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isDistributor() {
        return distributor;
    }

    public boolean isLimitCommands() {
        return limitCommands;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public boolean isTwelveHourFormat() {
        return twelveHourFormat;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public void setCoordinateFormat(String coordinateFormat) {
        this.coordinateFormat = coordinateFormat;
    }

    public void setDeviceLimit(int deviceLimit) {
        this.deviceLimit = deviceLimit;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDistributor(boolean distributor) {
        this.distributor = distributor;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLimitCommands(boolean limitCommands) {
        this.limitCommands = limitCommands;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public void setTwelveHourFormat(boolean twelveHourFormat) {
        this.twelveHourFormat = twelveHourFormat;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * Example: zoom 0 with defaultZoom 14 returns 14, and zoom 9 returns 9. A stored zoom of 0 is
     * never reported through this overload, and negative values pass through unchanged.
     */
    public int getZoom(int defaultZoom) {
        return zoom != 0 ? zoom : defaultZoom;
    }
}
