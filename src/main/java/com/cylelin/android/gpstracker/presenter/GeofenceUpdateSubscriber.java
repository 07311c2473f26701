/*
 * Handles a successful update started by GeofencePresenter.updateGeofence. It passes the server's
 * returned geofence to the presenter's current view through onGeofenceUpdated, then shows a
 * success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class GeofenceUpdateSubscriber extends ApiSubscriber<Geofence> {

    final GeofencePresenter presenter;

    GeofenceUpdateSubscriber(GeofencePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Geofence response) {
        presenter.view.onGeofenceUpdated(response);
        presenter.view.showMessage("Success", "Geofence updated successfully!");
    }
}
