/*
 * Passes the fetched list of models with their ports straight to the view's setSupportedPorts; the
 * list is not filtered here.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

import java.util.List;

class ServerPortsCallback extends ApiSubscriber<List<ModelWithPort>> {
    final ServerPresenter serverPresenter;

    ServerPortsCallback(ServerPresenter serverPresenter, BaseView view) {
        super(view);
        this.serverPresenter = serverPresenter;
    }

    @Override
    public void onSuccess(List<ModelWithPort> ports) {
        serverPresenter.view.setSupportedPorts(ports);
    }
}
