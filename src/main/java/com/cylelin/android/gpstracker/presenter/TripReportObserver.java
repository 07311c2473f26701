package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

class TripReportObserver extends ApiSubscriber<q.E<List<TripReport>>> {

  final ReportPresenter presenter;

  TripReportObserver(ReportPresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(q.E<List<TripReport>> response) {
    if (response.a() == null) {
      presenter.view.showMessage("Success", "Report sent successfully.");
    } else {
      if (EmptyCheck.isEmpty4(presenter.deviceIds)) presenter.view.addTripReports(response.a());
      else if (EmptyCheck.isEmpty4(presenter.groupIds)) presenter.view.setTripReports(response.a());
      else presenter.view.updateTripReports(response.a());
    }
  }

}
