/*
 * Passes the server returned by a server request to ServerPresenter's view through
 * onServerUpdated, leaving errors and other callbacks to ApiSubscriber.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class ServerObserver extends ApiSubscriber<Server> {

  final ServerPresenter presenter;

  ServerObserver(ServerPresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Server server) {
    presenter.view.onServerUpdated(server);
  }

}
