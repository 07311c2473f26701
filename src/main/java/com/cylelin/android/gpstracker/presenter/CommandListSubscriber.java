/*
 * Passes a fetched command list to CommandPresenter's view. One of four view methods is picked
 * from the presenter's enabled flag and its user, group and device fields.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.util.List;

class CommandListSubscriber extends ApiSubscriber<List<Command>> {
    final CommandPresenter presenter;

    CommandListSubscriber(CommandPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Command> commands) {
        // The first matching check wins, so enabled takes precedence over any selection. When none
        // of them is set, the list is not shown.
        if (presenter.enabled) {
            presenter.view.updateCommands(commands);
        } else if (presenter.user != null) {
            presenter.view.removeCommands(commands);
        } else if (presenter.group != null) {
            presenter.view.addCommands(commands);
        } else if (presenter.device != null) {
            presenter.view.setCommands(commands);
        }
    }
}
