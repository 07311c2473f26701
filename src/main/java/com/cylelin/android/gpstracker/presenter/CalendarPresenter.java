/*
 * Fetches calendars for a user and passes them to a CalendarView through CalendarListSubscriber.
 * setUser resets the repository filters before storing the user. loadCalendars and
 * refreshCalendars run the same fetch; they differ in the loadAll flag, which tells the subscriber
 * whether to set or update the view's list, and in whether the user may be null. The last
 * subscriber is kept so detachView can dispose it.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class CalendarPresenter implements Presenter<CalendarView> {
    CalendarView view;
    /**
     * CalendarListSubscriber reads this when the result arrives. If either load method is called
     * again before an earlier result lands, the new value changes how that earlier result is
     * applied.
     */
    boolean loadAll = false;

    private boolean needsRefresh;
    private CalendarsRequest repository;
    private User user;
    private Disposable subscription;

    public CalendarPresenter(CalendarsRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<List<Calendar>> createSubscriber() {
        return new CalendarListSubscriber(this, view);
    }

    public void loadCalendars() {
        loadAll = true;
        if (user != null) {
            // The active-only flag is recomputed only while needsRefresh is true, and it takes the
            // user's management rights as its value.
            if (needsRefresh) {
                needsRefresh = UserRoles.hasManagementRights(user);
                repository.setOnlyActive(needsRefresh);
            }
            repository.setDeviceId(user.getId());
        }
        view.showLoading();

        Observable<List<Calendar>> observable = repository.fetchCalendars()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Calendar>> subscriber = createSubscriber();
        observable.subscribe(subscriber);
        // Only the latest subscriber is tracked for disposal in detachView.
        subscription = (Disposable) subscriber;

    }

    public void attachView(CalendarView view) {
        this.view = view;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    /**
     * Unlike loadCalendars, this reads user.getId() without a null check, so setUser must have
     * been given a user first. The active-only filter is left as it was last set.
     */
    public void refreshCalendars() {
        loadAll = false;
        repository.setDeviceId(user.getId());

        view.showLoading();

        Observable<List<Calendar>> observable = repository.fetchCalendars()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Calendar>> subscriber = createSubscriber();
        observable.subscribe(subscriber);
        subscription = (Disposable) subscriber;

    }

    public void detachView() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Zeroes the device id and turns off the active-only filter on the repository, so the next
     * fetch starts with no filter.
     */
    public void reset() {
        needsRefresh = false;
        loadAll = false;
        user = null;
        repository.setDeviceId(0);
        repository.setOnlyActive(needsRefresh);
    }

}
