/*
 * Confirms an enable or disable request with a message chosen by the presenter's enabled field,
 * read when the reply arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class ServerEnableCallback extends ApiSubscriber<retrofit2.Response<Void>> {
    final ServerPresenter serverPresenter;

    ServerEnableCallback(ServerPresenter serverPresenter, BaseView view) {
        super(view);
        this.serverPresenter = serverPresenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<Void> response) {
        // enable and disable set the field before sending, so true gives "Enabled successfully!".
        String message = serverPresenter.enabled ? "Enabled successfully!" : "Disabled successfully!";
        serverPresenter.view.showMessage("Success", message);
    }
}
