package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.network.ApiService;

import g.c.l_2;
import q.E;

/**
 * Request for Geofence-related actions
 * @see ApiService
 * @see Geofence
 * @see RequestWithBody
 */
public class GeofenceRequest implements RequestWithBody<Geofence, E<Void>> {

    private ApiService api;

    private Geofence geofence;

    public GeofenceRequest(ApiService api) {
        this.api = api;
    }

    public l_2<Geofence> saveGeofence() {
        return api.addGeofence(geofence);
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }

    public l_2<Geofence> deleteGeofence() {
        return api.updateGeofence(geofence);
    }
}
