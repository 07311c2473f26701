package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

class StopReportObserver extends ApiSubscriber<q.E<List<StopReport>>> {

  final ReportPresenter presenter;

  StopReportObserver(ReportPresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(q.E<List<StopReport>> response) {
    if (response.a() == null) {
      presenter.view.showMessage("Success", "Report sent successfully.");
    } else {
      if (EmptyCheck.isEmpty4(presenter.deviceIds)) presenter.view.updateStopReports(response.a());
      else if (EmptyCheck.isEmpty4(presenter.groupIds)) presenter.view.addStopReports(response.a());
      else presenter.view.setStopReports(response.a());
    }
  }

}
