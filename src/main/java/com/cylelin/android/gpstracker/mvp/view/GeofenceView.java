/*
 * Notifies a screen that a single geofence was added or updated.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Geofence;

public interface GeofenceView extends BaseView{
    void onGeofenceAdded(Geofence geofence);

    void onGeofenceUpdated(Geofence geofence);
}
