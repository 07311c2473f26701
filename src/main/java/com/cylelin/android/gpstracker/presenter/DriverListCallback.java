/*
 * Routes a fetched driver list to one of four view methods according to the presenter's state when
 * the result arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

import java.util.List;

class DriverListCallback extends ApiSubscriber<List<Driver>>{
    final DriverListPresenter driverListPresenter;

    DriverListCallback(DriverListPresenter driverListPresenter, BaseView view) {
        super(view);
        this.driverListPresenter=driverListPresenter;
    }

    @Override
    public void onSuccess(List<Driver> drivers) {
        // The filter flag wins over every other field: when set, the list goes to removeDrivers
        // and nothing else runs.
        if (driverListPresenter.filterEnabled) {
            driverListPresenter.view.removeDrivers(drivers);
            return;
        }
        // Checked in order user, group, device; the presenter's setters clear the others, so after
        // a setter only one is non-null, and with none set no view method is called.
        if (driverListPresenter.user != null){
            driverListPresenter.view.setDrivers(drivers);
        }
        else if (driverListPresenter.group != null){
            driverListPresenter.view.addDrivers(drivers);
        }
        else if (driverListPresenter.device != null){
            driverListPresenter.view.updateDrivers(drivers);
        }
    }
}
