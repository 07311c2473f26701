/*
 * Reports a finished group delete to the presenter's view.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class GroupDeleteSubscriber extends ApiSubscriber<retrofit2.Response<Void>> {

    final GroupPresenter presenter;

    GroupDeleteSubscriber(GroupPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<Void> response) {
        // The response body is empty, so the view is told about the presenter's group field as it
        // stands when the reply arrives.
        presenter.view.onGroupDeleted(presenter.group);
        presenter.view.showMessage("Success", "Group deleted successfully!");
    }
}
