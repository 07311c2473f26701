/*
 * Turns a successful group-update API response into view updates: the returned group goes to the
 * presenter's view, followed by a success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class GroupUpdateSubscriber extends ApiSubscriber<Group> {

    final GroupPresenter presenter;

    GroupUpdateSubscriber(GroupPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Group response) {
        // Uses presenter.view rather than the view given to the constructor.
        presenter.view.onGroupUpdated(response);
        presenter.view.showMessage("Success", "Group updated successfully!");
    }
}
