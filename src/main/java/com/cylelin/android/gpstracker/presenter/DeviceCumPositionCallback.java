/*
 * Receives the cumulative position list requested by DeviceListPresenter.loadCumPositions and
 * passes it unchanged to setDeviceCumPositions on the presenter's view.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.util.List;

class DeviceCumPositionCallback extends ApiSubscriber<List<DeviceCumPosition>> {

    final DeviceListPresenter presenter;

    DeviceCumPositionCallback(DeviceListPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<DeviceCumPosition> cumPositions) {
        // Reads presenter.view when the result arrives, not the view given to the constructor.
        this.presenter.view.setDeviceCumPositions(cumPositions);
    }
}
