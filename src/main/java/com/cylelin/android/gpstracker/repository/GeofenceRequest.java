/*
 * Holds one Geofence set through setGeofence and either creates it with ApiService.addGeofence or
 * modifies it with updateGeofence, returning the Observable those calls produce. Call setGeofence
 * first; otherwise null is sent.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Request for Geofence-related actions
 * @see ApiService
 * @see Geofence
 * @see RequestWithBody
 */
public class GeofenceRequest implements RequestWithBody<Geofence, Response<Void>> {

    private ApiService api;

    private Geofence geofence;

    public GeofenceRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Geofence> saveGeofence() {
        return api.addGeofence(geofence);
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }

    public Observable<Geofence> updateGeofence() {
        return api.updateGeofence(geofence);
    }
}
