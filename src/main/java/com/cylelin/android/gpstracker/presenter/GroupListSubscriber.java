/*
 * Delivers a fetched group list to the presenter's view. The forUser flag, read when the reply
 * arrives, chooses between updateGroups for a user-specific load and setGroups for a full load.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

import java.util.List;

class GroupListSubscriber extends ApiSubscriber<List<Group>> {

    final GroupListPresenter presenter;

    GroupListSubscriber(GroupListPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Group> response) {
        if (presenter.forUser) {
            presenter.view.updateGroups(response);
        } else {
            presenter.view.setGroups(response);
        }
    }
}
