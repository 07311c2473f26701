/*
 * Confirms a finished password change by showing a success message and handing the user returned
 * by the request to PasswordChangePresenter's view.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

class PasswordChangeSubscriber extends ApiSubscriber<User> {
    final PasswordChangePresenter presenter;

    PasswordChangeSubscriber(PasswordChangePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(User response) {
        // The message is shown before onUserEdited, so the view gets the confirmation first.
        presenter.view.showMessage("Success", "Password updated successfully.");
        presenter.view.onUserEdited(response);
    }
}
