/*
 * Handles a raw Retrofit response for a ReportPresenter request and decides how its positions
 * reach the view.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

class ReportCallback extends ApiSubscriber<retrofit2.Response<List<Position>>> {

    final ReportPresenter presenter;

    ReportCallback(ReportPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(retrofit2.Response<List<Position>> response) {
        // A null body is read as a sent report. Otherwise empty deviceIds means add, empty
        // groupIds means update, and only with both lists non-empty are the positions set
        // outright.
        if (response.body() == null) {
            this.presenter.view.showMessage("Success", "Report sent successfully.");
        } else if (EmptyCheck.isEmpty(this.presenter.deviceIds)) {
            this.presenter.view.addRoutePositions(response.body());
        } else if (EmptyCheck.isEmpty(this.presenter.groupIds)) {
            this.presenter.view.updateRoutePositions(response.body());
        } else {
            this.presenter.view.setRoutePositions(response.body());
        }
    }
}
