/*
 * Cluster item for the maps utility library. The constructor fixes the LatLng, title and snippet
 * that ClusterItem exposes. Course, device, device position and an image name are attached
 * afterwards through setters and do not affect the fixed ones.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MyClusterItem implements ClusterItem {

    /**
     * Float that stays 0 until setCourse; no range is enforced.
     */
    private float course;
    private Device device;
    private Position devicePosition;
    private String imageName;
    private LatLng position;
    private String snippet;
    private String title;

    /**
     * The LatLng is built once here, so a later setDevicePosition does not move the item:
     * getPosition keeps the constructor's coordinates.
     */
    public MyClusterItem(double latitude, double longitude, String title, String snippet) {
        this.position = new LatLng(latitude, longitude);
        this.title = title;
        this.snippet = snippet;
    }

    public float getCourse() {
        return course;
    }

    public Device getDevice() {
        return device;
    }

    public Position getDevicePosition() {
        return devicePosition;
    }

    public String getImageName() {
        return imageName;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDevicePosition(Position devicePosition) {
        this.devicePosition = devicePosition;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
