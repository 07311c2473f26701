/*
 * Handles a successful create started by GroupPresenter.createGroup. It gives the presenter's
 * current view the group returned by the server, not the local one, and then shows a success
 * message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class GroupCreateSubscriber extends ApiSubscriber<Group> {

    final GroupPresenter presenter;

    GroupCreateSubscriber(GroupPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Group response) {
        presenter.view.onGroupAdded(response);
        presenter.view.showMessage("Success", "Group created successfully!");
    }
}
