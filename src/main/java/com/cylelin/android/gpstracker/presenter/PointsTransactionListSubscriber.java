/*
 * Passes a fetched points-transaction list to PointsTransactionPresenter's view. The view method
 * is chosen from the presenter's user, showStops and device fields, read when the result arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.util.List;

class PointsTransactionListSubscriber extends ApiSubscriber<List<PointsTransaction>> {
    final PointsTransactionPresenter presenter;

    PointsTransactionListSubscriber(PointsTransactionPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<PointsTransaction> response) {
        // A set user takes priority, and showStops then picks replacing the list over adding to
        // it. With no user, a set device appends; with neither set, the list goes to
        // removePointsTransactions.
        if (presenter.user != null) {
            if (presenter.showStops) {
                presenter.view.setPointsTransactions(response);
            } else {
                presenter.view.addPointsTransactions(response);
            }
        } else if (presenter.device != null) {
            presenter.view.appendPointsTransactions(response);
        } else {
            presenter.view.removePointsTransactions(response);
        }
    }
}
