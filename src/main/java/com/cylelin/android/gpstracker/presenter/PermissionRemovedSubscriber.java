/*
 * Completes a permission unlink request for PermissionPresenter by hiding loading, telling the
 * view which permission was deleted and showing a confirmation.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

class PermissionRemovedSubscriber extends ApiSubscriber<retrofit2.Response<Void>> {
    final PermissionPresenter presenter;

    PermissionRemovedSubscriber(PermissionPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<Void> response) {
        presenter.view.hideLoading();
        // The deleted permission is the presenter's current field, not data from the empty
        // response.
        presenter.view.onPermissionDeleted(presenter.permission);
        presenter.view.showErrorMessage("Permission removed successfully!");
    }
}
