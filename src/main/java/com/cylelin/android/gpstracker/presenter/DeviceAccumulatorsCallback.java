/*
 * Handles the bodiless reply to an accumulators update by showing a fixed success message; the
 * response object itself is never read, so its status and headers play no part here.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class DeviceAccumulatorsCallback extends ApiSubscriber<retrofit2.Response<Void>> {
    final DevicePresenter presenter;

    DeviceAccumulatorsCallback(DevicePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<Void> response) {
        presenter.view.showMessage("Success","Device accumulators updated successfully!");
    }
}
