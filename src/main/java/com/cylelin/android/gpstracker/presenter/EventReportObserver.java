/*
 * Receives the event report response for ReportPresenter and routes its list to the view. It reads
 * the presenter's filter lists at the moment the response arrives, not when the request started.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

class EventReportObserver extends ApiSubscriber<retrofit2.Response<List<Event>>> {

  final ReportPresenter presenter;

  EventReportObserver(ReportPresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(retrofit2.Response<List<Event>> response) {
    // A null body is treated as a report that was sent rather than returned, so only a message is
    // shown.
    if (response.body() == null) {
      presenter.view.showMessage("Success", "Report sent successfully.");
    } else {
      // The device id filter is checked first. If it is empty the events are added. Otherwise, if
      // the group id filter is empty, they are removed. Otherwise the list is replaced.
      if (EmptyCheck.isEmpty(presenter.deviceIds)) presenter.view.addEvents(response.body());
      else if (EmptyCheck.isEmpty(presenter.groupIds)) presenter.view.removeEvents(response.body());
      else presenter.view.setEvents(response.body());
    }
  }

}
