/*
 * Receives the trip report response for ReportPresenter and routes its list to the view, reading
 * the presenter's filter lists when the response arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

class TripReportObserver extends ApiSubscriber<retrofit2.Response<List<TripReport>>> {

  final ReportPresenter presenter;

  TripReportObserver(ReportPresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(retrofit2.Response<List<TripReport>> response) {
    // A null body is treated as a report that was sent rather than returned, so only a message is
    // shown.
    if (response.body() == null) {
      presenter.view.showMessage("Success", "Report sent successfully.");
    } else {
      // If the device ids are empty the trips are added. Otherwise, if the group ids are empty,
      // the list is set. Otherwise it is updated.
      if (EmptyCheck.isEmpty(presenter.deviceIds)) presenter.view.addTripReports(response.body());
      else if (EmptyCheck.isEmpty(presenter.groupIds)) presenter.view.setTripReports(response.body());
      else presenter.view.updateTripReports(response.body());
    }
  }

}
