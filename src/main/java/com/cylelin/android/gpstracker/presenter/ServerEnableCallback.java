package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class ServerEnableCallback extends ApiSubscriber<q.E<Void>> {
    final ServerPresenter serverPresenter;

    ServerEnableCallback(ServerPresenter serverPresenter, BaseView view) {
        super(view);
        this.serverPresenter = serverPresenter;
    }

    @Override
    public void onSuccess(q.E<Void> response) {
        String message = serverPresenter.enabled ? "Enabled successfully!" : "Disabled successfully!";
        serverPresenter.view.showMessage("Success", message);
    }
}
