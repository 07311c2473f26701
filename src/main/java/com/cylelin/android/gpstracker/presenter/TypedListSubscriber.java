/*
 * Passes the notification types fetched by NotificationEditPresenter.loadTypes straight to the
 * presenter's view, with no filtering or state checks.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.util.List;

class TypedListSubscriber extends ApiSubscriber<List<Typed>> {
    final NotificationEditPresenter presenter;

    TypedListSubscriber(NotificationEditPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Typed> types) {
        // Runs on the main thread, where loadTypes delivers its result.
        presenter.view.setNotificationTypes(types);
    }
}
