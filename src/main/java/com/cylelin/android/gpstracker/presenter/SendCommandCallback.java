/*
 * On success, shows a fixed confirmation message through SendCommandPresenter's view; the Command
 * returned by the server is not read.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

class SendCommandCallback extends ApiSubscriber<Command> {

    final SendCommandPresenter presenter;

    SendCommandCallback(SendCommandPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Command command) {
        this.presenter.view.showMessage("Success", "Successfully send command to server!");
    }
}
