package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

class ReportCallback extends ApiSubscriber<q.E<List<Position>>> {

    final ReportPresenter presenter;

    ReportCallback(ReportPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(q.E<List<Position>> response) {
        if (response.a() == null) {
            this.presenter.view.showMessage("Success", "Report sent successfully.");
        } else if (EmptyCheck.isEmpty4(this.presenter.deviceIds)) {
            this.presenter.view.showGroupReport(response.a());
        } else if (EmptyCheck.isEmpty4(this.presenter.groupIds)) {
            this.presenter.view.showDeviceReport(response.a());
        } else {
            this.presenter.view.showUserReport(response.a());
        }
    }
}
