/*
 * Receives the stop report response for ReportPresenter and routes its list to the view, reading
 * the presenter's filter lists when the response arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

class StopReportObserver extends ApiSubscriber<retrofit2.Response<List<StopReport>>> {

  final ReportPresenter presenter;

  StopReportObserver(ReportPresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(retrofit2.Response<List<StopReport>> response) {
    // A null body is treated as a report that was sent rather than returned, so only a message is
    // shown.
    if (response.body() == null) {
      presenter.view.showMessage("Success", "Report sent successfully.");
    } else {
      // If the device ids are empty the stops are updated. Otherwise, if the group ids are empty,
      // they are added. Otherwise the list is replaced.
      if (EmptyCheck.isEmpty(presenter.deviceIds)) presenter.view.updateStopReports(response.body());
      else if (EmptyCheck.isEmpty(presenter.groupIds)) presenter.view.addStopReports(response.body());
      else presenter.view.setStopReports(response.body());
    }
  }

}
