/*
 * Receives the server returned by a save, passes it to the view's onServerAdded, then shows a
 * fixed success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class ServerUpdateCallback extends ApiSubscriber<Server> {
    final ServerPresenter serverPresenter;

    ServerUpdateCallback(ServerPresenter serverPresenter, BaseView view) {
        super(view);
        this.serverPresenter = serverPresenter;
    }

    @Override
    public void onSuccess(Server server) {
        // The view gets the server's reply, not the object the presenter sent.
        serverPresenter.view.onServerAdded(server);
        serverPresenter.view.showMessage("Success","Server updated successfully!");
    }
}
