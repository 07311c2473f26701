/*
 * Receives the driver created on the server, passes it to the view's onDriverAdded, then shows a
 * fixed success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class DriverCreateCallback extends ApiSubscriber<Driver> {
    final DriverPresenter driverPresenter;

    DriverCreateCallback(DriverPresenter driverPresenter, BaseView view) {
        super(view);
        this.driverPresenter = driverPresenter;
    }

    @Override
    public void onSuccess(Driver driver) {
        // Uses the driver returned by the server, not the one held by the presenter.
        driverPresenter.view.onDriverAdded(driver);
        driverPresenter.view.showMessage("Success","Driver created successfully!");
    }
}
