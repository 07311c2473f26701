package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

class SummaryReportObserver extends ApiSubscriber<q.E<List<SummaryReport>>> {

  final ReportPresenter presenter;

  SummaryReportObserver(ReportPresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(q.E<List<SummaryReport>> response) {
    if (response.a() == null) {
      presenter.view.showMessage("Success", "Report sent successfully.");
    } else {
      if (EmptyCheck.isEmpty4(presenter.deviceIds))
        presenter.view.updateSummaryReports(response.a());
      else if (EmptyCheck.isEmpty4(presenter.groupIds)) presenter.view.removeSummaryReports(response.a());
      else presenter.view.addSummaryReports(response.a());
    }
  }

}
