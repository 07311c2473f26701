/*
 * Receives geofence lists for display, either replacing the whole set or adding, updating or
 * removing given geofences, alongside BaseView's hooks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Geofence;

import java.util.List;

public interface GeofenceListView extends BaseView{
    void setGeofences(List<Geofence> geofences);

    void addGeofences(List<Geofence> geofences);

    void updateGeofences(List<Geofence> geofences);

    void removeGeofences(List<Geofence> geofences);
}
