/*
 * Routes a fetched geofence list to one of four view methods. The choice depends on the
 * presenter's fields as they stand when the reply arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

import java.util.List;

class GeofenceListSubscriber extends ApiSubscriber<List<Geofence>> {

    final GeofenceListPresenter presenter;

    GeofenceListSubscriber(GeofenceListPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Geofence> response) {
        // Branch order matters. With allGeofences true and a group set, the list is removed rather
        // than added. With none of these fields set, the result is dropped.
        if (presenter.allGeofences) {
            presenter.view.removeGeofences(response);
        } else if (presenter.user != null) {
            presenter.view.updateGeofences(response);
        } else if (presenter.group != null) {
            presenter.view.addGeofences(response);
        } else if (presenter.device != null) {
            presenter.view.setGeofences(response);
        }
    }
}
