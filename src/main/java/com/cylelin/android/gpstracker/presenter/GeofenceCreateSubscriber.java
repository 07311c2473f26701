/*
 * Handles a successful save started by GeofencePresenter.createGeofence: it passes the server's
 * returned geofence to the presenter's current view, then shows a success message. Other callbacks
 * are inherited from ApiSubscriber.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class GeofenceCreateSubscriber extends ApiSubscriber<Geofence> {

    final GeofencePresenter presenter;

    GeofenceCreateSubscriber(GeofencePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Geofence response) {
        presenter.view.onGeofenceAdded(response);
        presenter.view.showMessage("Success", "Geofence created successfully!");
    }
}
