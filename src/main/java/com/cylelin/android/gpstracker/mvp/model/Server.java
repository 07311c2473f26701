/*
 * Server-wide settings record: map choice and map URL, a map key, default latitude, longitude and
 * zoom, coordinate and twelve-hour display formats, and several permission flags. Every field has
 * a plain getter and setter with no validation, and free-form extras live in the inherited
 * attribute map.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class Server extends ExtendedModel {

    private String bingKey;
    private String coordinateFormat;
    /**
     * deviceReadonly, forceSettings, limitCommands, readonly and registration are independent
     * flags, all false by default; this class never combines them.
     */
    private boolean deviceReadonly;
    private boolean forceSettings;
    /**
     * Latitude and longitude are independent doubles with no range check; both stay 0 until set.
     */
    private double latitude;
    private boolean limitCommands;
    private double longitude;
    private String map;
    private String mapUrl;
    private boolean readonly;
    private boolean registration;
    /**
     * False by default; this class only stores the choice and never formats times itself.
     */
    private boolean twelveHourFormat;
    /**
     * Int that stays 0 until setZoom; no limits are enforced here.
     */
    private int zoom;

    public String getBingKey() {
        return bingKey;
    }

    public String getCoordinateFormat() {
        return coordinateFormat;
    }

    public boolean getDeviceReadonly() {
        return deviceReadonly;
    }

    public boolean getForceSettings() {
        return forceSettings;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean getLimitCommands() {
        return limitCommands;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMap() {
        return map;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public boolean getReadonly() {
        return readonly;
    }

    public boolean getRegistration() {
        return registration;
    }

    public boolean getTwelveHourFormat() {
        return twelveHourFormat;
    }

    public int getZoom() {
        return zoom;
    }

    public void setBingKey(String bingKey) {
        this.bingKey = bingKey;
    }

    public void setCoordinateFormat(String coordinateFormat) {
        this.coordinateFormat = coordinateFormat;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public void setForceSettings(boolean forceSettings) {
        this.forceSettings = forceSettings;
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

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public void setTwelveHourFormat(boolean twelveHourFormat) {
        this.twelveHourFormat = twelveHourFormat;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
