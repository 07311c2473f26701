/*
 * Delivers a fetched calendar list to CalendarPresenter's view. It chooses between setting the
 * full list and updating it by the presenter's loadAll flag, read when the result arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.util.List;

class CalendarListSubscriber extends ApiSubscriber<List<Calendar>> {
    final CalendarPresenter presenter;

    CalendarListSubscriber(CalendarPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Calendar> calendars) {
        // loadCalendars sets loadAll to true and refreshCalendars sets it to false.
        if (presenter.loadAll) {
            presenter.view.setCalendars(calendars);
        } else {
            presenter.view.updateCalendars(calendars);
        }
    }

}
