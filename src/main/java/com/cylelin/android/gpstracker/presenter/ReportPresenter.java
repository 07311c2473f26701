/*
 * Collects report filters through setters and runs one of several report requests through
 * ReportsRequest. Each load method first copies the current filters into the repository and shows
 * loading. It then subscribes a type-specific observer that runs on the io scheduler and delivers
 * results on the Android main thread. The observers read view, deviceIds and groupIds directly
 * from this presenter, so a response is routed by whatever filters are set when it arrives.
 * setView must be called before any load, because the view is used without a null check.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.ReportsRequest;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReportPresenter implements Presenter<ReportView> {

  private ReportsRequest repository;
  /**
   * Holds only the observer of the most recent load, which is the one cancel disposes.
   */
  private Disposable subscription;

  /**
   * Package-private so the report observers in this package can call the view directly.
   */
  ReportView view;

  /**
   * The observers check these lists for emptiness to choose which view method receives a result.
   */
  List<Long> deviceIds;
  List<Long> groupIds;

  private List<String> types;
  private String fromDate, toDate;
  private String period;
  private boolean filterEnabled;

  public ReportPresenter(ReportsRequest repository) {
    this.repository = repository;
  }

  /**
   * Each factory binds a new observer to this presenter and the current view. Position and route
   * loads share ReportCallback.
   */
  private ApiSubscriber<retrofit2.Response<List<Event>>> createEventObserver() {
    return new EventReportObserver(this, view);
  }

  private ApiSubscriber<retrofit2.Response<List<Position>>> createPositionObserver() {
    return new ReportCallback(this, view);
  }

  private ApiSubscriber<retrofit2.Response<List<StopReport>>> createStopObserver() {
    return new StopReportObserver(this, view);
  }

  private ApiSubscriber<retrofit2.Response<List<SummaryReport>>> createSummaryObserver() {
    return new SummaryReportObserver(this, view);
  }

  private ApiSubscriber<retrofit2.Response<List<TripReport>>> createTripObserver() {
    return new TripReportObserver(this, view);
  }

  /**
   * Does nothing when no load has run or the last one is already disposed.
   */
  public void cancel() {
    if (subscription != null && !subscription.isDisposed())
      subscription.dispose();
  }

  public void setView(ReportView view) {
    this.view = view;
  }

  public void setDeviceIds(List<Long> deviceIds) {
    this.deviceIds = deviceIds;
  }

  public void setTypes(List<String> types) {
    this.types = types;
  }

  public void setFilterEnabled(boolean filterEnabled) {
    this.filterEnabled = filterEnabled;
  }

  public void setFromDate(String fromDate) {
    this.fromDate = fromDate;
  }

  public void setToDate(String toDate) {
    this.toDate = toDate;
  }

  public void setPeriod(String period) {
    this.period = period;
  }

  /**
   * Event loading is the only load that passes the type filter to the repository.
   */
  public void loadEvents(String indicator) {

    repository.setDeviceIds(deviceIds);
    repository.setGroupIds(groupIds);
    repository.setTypes(types);
    repository.setFrom(fromDate);
    repository.setTo(toDate);
    repository.setIncludeGroups(filterEnabled);

    view.showLoading();

    // subscribeOn puts the request on the io scheduler, while observeOn hands results to the main
    // thread, where the observer touches the view.
    io.reactivex.Observable<retrofit2.Response<List<Event>>> observable = repository
        .fetchEvents(indicator)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    ApiSubscriber<retrofit2.Response<List<Event>>> observer = createEventObserver();
    observable.subscribe(observer);
    // The observer is itself the Disposable, so storing it lets cancel stop this request.
    subscription = observer;
  }

  /**
   * Positions and route both feed ReportCallback and differ only in the repository fetch they
   * call.
   */
  public void loadPositions(String indicator) {

    repository.setDeviceIds(deviceIds);
    repository.setGroupIds(groupIds);
    repository.setFrom(fromDate);
    repository.setTo(toDate);
    repository.setIncludeGroups(filterEnabled);

    view.showLoading();

    io.reactivex.Observable<retrofit2.Response<List<Position>>> observable = repository
        .fetchPositionsReport(indicator)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    ApiSubscriber<retrofit2.Response<List<Position>>> observer = createPositionObserver();
    observable.subscribe(observer);
    subscription = observer;

  }

  public void loadRoute(String indicator) {

    repository.setDeviceIds(deviceIds);
    repository.setGroupIds(groupIds);
    repository.setFrom(fromDate);
    repository.setTo(toDate);
    repository.setIncludeGroups(filterEnabled);

    view.showLoading();

    io.reactivex.Observable<retrofit2.Response<List<Position>>> observable = repository
        .fetchRouteReport(indicator)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    ApiSubscriber<retrofit2.Response<List<Position>>> observer = createPositionObserver();
    observable.subscribe(observer);
    subscription = observer;

  }

  public void loadStops(String indicator) {

    repository.setDeviceIds(deviceIds);
    repository.setGroupIds(groupIds);
    repository.setFrom(fromDate);
    repository.setTo(toDate);
    repository.setIncludeGroups(filterEnabled);

    view.showLoading();

    io.reactivex.Observable<retrofit2.Response<List<StopReport>>> observable = repository
        .fetchStopReport(indicator)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    ApiSubscriber<retrofit2.Response<List<StopReport>>> observer = createStopObserver();
    observable.subscribe(observer);
    subscription = observer;

  }

  /**
   * Summary loading is the only load that also sends the period filter.
   */
  public void loadSummary(String indicator) {

    repository.setDeviceIds(deviceIds);
    repository.setGroupIds(groupIds);
    repository.setFrom(fromDate);
    repository.setTo(toDate);
    repository.setPeriod(period);

    repository.setIncludeGroups(filterEnabled);

    view.showLoading();

    io.reactivex.Observable<retrofit2.Response<List<SummaryReport>>> observable = repository
        .fetchSummaryReport(indicator)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    ApiSubscriber<retrofit2.Response<List<SummaryReport>>> observer = createSummaryObserver();
    observable.subscribe(observer);
    subscription = observer;

  }

  public void loadTrips(String indicator) {

    repository.setDeviceIds(deviceIds);
    repository.setGroupIds(groupIds);
    repository.setFrom(fromDate);
    repository.setTo(toDate);
    repository.setIncludeGroups(filterEnabled);

    view.showLoading();

    io.reactivex.Observable<retrofit2.Response<List<TripReport>>> observable = repository
        .fetchTripReport(indicator)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    ApiSubscriber<retrofit2.Response<List<TripReport>>> observer = createTripObserver();
    observable.subscribe(observer);
    subscription = observer;

  }

  /**
   * Clears only the filters held here. The view, the repository and any running subscription are
   * left as they are.
   */
  public void reset() {
    deviceIds = null;
    groupIds = null;

    types = null;
    fromDate = null;
    toDate = null;
    period = null;

    filterEnabled = false;
  }

}
