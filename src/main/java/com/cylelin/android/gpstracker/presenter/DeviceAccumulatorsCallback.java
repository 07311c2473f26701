package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class DeviceAccumulatorsCallback extends ApiSubscriber<q.E<Void>> {
    final DevicePresenter presenter;

    DeviceAccumulatorsCallback(DevicePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(q.E<Void> response) {
        presenter.view.showMessage("Success","Device accumulators updated successfully!");
    }
}
