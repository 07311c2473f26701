/*
 * Delivers a fetched string to one of two view methods, chosen by a flag fixed when the callback
 * is built.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class ServerStringCallback extends ApiSubscriber<String> {
    final ServerPresenter serverPresenter;
    /**
     * Copied in the constructor, so later changes in the presenter do not affect a pending reply.
     */
    final boolean enabled;

    ServerStringCallback(ServerPresenter serverPresenter, BaseView view, boolean enabled) {
        super(view);
        this.serverPresenter = serverPresenter;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(String result) {
        if (enabled) {
            serverPresenter.view.onServerTestResult(result);
        } else {
            serverPresenter.view.onServerUrlSaved(result);
        }
    }
}
