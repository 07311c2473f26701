/*
 * Completes a logout: the reply body is not read, and on success the view is told through its
 * onSessionExpired method.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class ServerResetCallback extends ApiSubscriber<retrofit2.Response<Void>> {
    final ServerPresenter serverPresenter;

    ServerResetCallback(ServerPresenter serverPresenter, BaseView view) {
        super(view);
        this.serverPresenter = serverPresenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<Void> response) {
        serverPresenter.view.onSessionExpired();
    }
}
