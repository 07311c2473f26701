package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

class PermissionRemovedSubscriber extends ApiSubscriber<q.E<Void>> {
    final PermissionPresenter presenter;

    PermissionRemovedSubscriber(PermissionPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(q.E<Void> response) {
        presenter.view.hideLoading();
        presenter.view.onPermissionDeleted(presenter.permission);
        presenter.view.showErrorMessage("Permission removed successfully!");
    }
}
