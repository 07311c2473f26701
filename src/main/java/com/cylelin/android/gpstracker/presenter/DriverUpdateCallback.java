/*
 * Receives the driver returned by an update, passes it to the view's onDriverUpdated, then shows a
 * fixed success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class DriverUpdateCallback extends ApiSubscriber<Driver> {
    final DriverPresenter driverPresenter;

    DriverUpdateCallback(DriverPresenter driverPresenter, BaseView view) {
        super(view);
        this.driverPresenter = driverPresenter;
    }

    @Override
    public void onSuccess(Driver driver) {
        // The server's copy of the driver is passed on, not the one the presenter sent.
        driverPresenter.view.onDriverUpdated(driver);
        driverPresenter.view.showMessage("Success","Driver updated successfully!");
    }
}
