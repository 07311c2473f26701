package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

class EventReportObserver extends ApiSubscriber<q.E<List<Event>>> {

  final ReportPresenter presenter;

  EventReportObserver(ReportPresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(q.E<List<Event>> response) {
    if (response.a() == null) {
      presenter.view.showMessage("Success", "Report sent successfully.");
    } else {
      if (EmptyCheck.isEmpty4(presenter.deviceIds)) presenter.view.addEvents(response.a());
      else if (EmptyCheck.isEmpty4(presenter.groupIds)) presenter.view.removeEvents(response.a());
      else presenter.view.setEvents(response.a());
    }
  }

}
