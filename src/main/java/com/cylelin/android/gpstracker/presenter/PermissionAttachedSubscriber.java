/*
 * Completes a permission link request for PermissionPresenter by hiding loading, reporting the
 * permission to the view and showing a confirmation text.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

class PermissionAttachedSubscriber extends ApiSubscriber<retrofit2.Response<Void>> {
    final PermissionPresenter presenter;

    PermissionAttachedSubscriber(PermissionPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<Void> response) {
        presenter.view.hideLoading();
        // The response has no body, so the permission is the presenter's field as read now. The
        // confirmation is shown through showErrorMessage.
        presenter.view.onPermissionAttached(presenter.permission);
        presenter.view.showErrorMessage("Permission attached successfully!");
    }
}
