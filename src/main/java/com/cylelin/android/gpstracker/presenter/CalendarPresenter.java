package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import g.c.b.b_2;
import g.c.l_2;

import java.util.List;

public class CalendarPresenter implements Presenter<CalendarView> {
    CalendarView view;
    boolean loadAll = false;

    private boolean needsRefresh;
    private CalendarsRequest repository;
    private User user;
    private b_2 subscription;

    public CalendarPresenter(CalendarsRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<List<Calendar>> createSubscriber() {
        return new CalendarListSubscriber(this, view);
    }

    public void loadCalendars() {
        loadAll = true;
        if (user != null) {
            if (needsRefresh) {
                needsRefresh = UserRoles.hasManagementRights(user);
                repository.setOnlyActive(needsRefresh);
            }
            repository.setDeviceId(user.getId());
        }
        view.onSessionExpired();

        l_2<List<Calendar>> observable = repository.fetchCalendars()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<List<Calendar>> subscriber = createSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;

    }

    public void attachView(CalendarView view) {
        this.view = view;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    public void refreshCalendars() {
        loadAll = false;
        repository.setDeviceId(user.getId());

        view.onSessionExpired();

        l_2<List<Calendar>> observable = repository.fetchCalendars()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<List<Calendar>> subscriber = createSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;

    }

    public void detachView() {
        if (subscription != null && !subscription.b()) {
            subscription.c();
        }
    }

    public void reset() {
        needsRefresh = false;
        loadAll = false;
        user = null;
        repository.setDeviceId(0);
        repository.setOnlyActive(needsRefresh);
    }

}
