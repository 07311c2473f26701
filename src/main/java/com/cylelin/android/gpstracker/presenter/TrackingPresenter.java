/*
 * Drives live tracking of one device on the map inherited from MapPresenter. startDeviceTracking
 * fetches a single latest position for the view. startPolling repeats the fetch on a timer and
 * feeds each result to IdlePositionObserver, which builds marker options here and calls update.
 * Both methods store their observer in one subscription field, so stopPolling disposes whichever
 * was started last. setView also sets the context that MapPresenter uses for icons.
 */
package com.cylelin.android.gpstracker.presenter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylelin.android.gpstracker.BaseActivity;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.network.PositionSubscriber;
import com.cylelin.android.gpstracker.repository.LatestPositionRequest;
import com.cylelin.android.gpstracker.utils.MarkerIconNames;
import com.cylelin.android.gpstracker.utils.MarkerIcons;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TrackingPresenter extends MapPresenter {
  /**
   * Package-private so the observers can call the view, and read user, device and
   * idleCheckEnabled, directly.
   */
  PositionView view;
  User user;
  Device device;
  boolean idleCheckEnabled;
  /**
   * Empty position handed to every polling observer as its starting old position. Nothing here
   * replaces it.
   */
  private Position lastPosition = new Position();
  private LatestPositionRequest repository;
  private Disposable subscription;

  public TrackingPresenter(LatestPositionRequest repository) {
    this.repository = repository;
  }

  private ApiSubscriber<Position> createLatestPositionObserver() {
    return new LatestPositionObserver(this, view);
  }

  private PositionSubscriber createPollingObserver() {
    return new IdlePositionObserver(this, view, lastPosition);
  }

  public MarkerOptions createMarkerOptions(String fileName, Position position) {
    System.out.println("Image Name: " + fileName);

    // The icon name is logged first. A null position then yields null, so callers must handle
    // missing MarkerOptions.
    if (position == null) return null;

    // The rotation is derived from the icon name together with the position.
    float rotation = MarkerIconNames.courseRotation(fileName, position);

    return new MarkerOptions().position(new LatLng(position.getLatitude(), position.getLongitude()))
        .anchor(0.5f, 0.5f)
        .rotation(rotation)
        .flat(true)
        .icon(MarkerIcons.getMarkerIcon(getContext(), fileName, 24, 42));
  }

  /**
   * Sets the device id and restarts polling, so subsequent fetches target that device.
   */
  public void setRefreshInterval(long deviceId) {
    repository.setDeviceId(deviceId);
    stopPolling();
    startPolling();
  }

  public void setView(PositionView view) {
    this.view = view;
    // The view must also be a BaseActivity, otherwise the cast throws ClassCastException. The
    // activity becomes the context used for marker icons.
    setContext((BaseActivity) this.view);
  }

  public void setUser(User user) {
    this.user = user;
  }

  public void setDevice(Device device) {
    this.device = device;
  }

  public void setIdleCheckEnabled(boolean idleCheckEnabled) {
    this.idleCheckEnabled = idleCheckEnabled;
  }

  /**
   * One-shot fetch. Its result goes to onPositionReceived, and a failure shows a confirm dialog.
   */
  public void startDeviceTracking(Device device) {
    repository.setDeviceId(device.getId());
    view.showLoading();
    io.reactivex.Observable<Position> observable = repository
        .fetchLatestPosition()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    ApiSubscriber<Position> observer = createLatestPositionObserver();
    observable.subscribe(observer);

    subscription = observer;
  }

  public void startPolling() {
    view.showLoading();
    // Repeats the request at a fixed interval; on errors retries after a delay, except for a 401 with a view attached
    io.reactivex.Observable<Position> observable = repository
        .fetchLatestPosition()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .repeatWhen((input) -> input.delay(AppConstants.getFetchLatestPositionInterval(), TimeUnit.SECONDS))
        .retryWhen((input) -> input.flatMap((t) -> {
          if (t instanceof retrofit2.HttpException) {
            retrofit2.HttpException e = (retrofit2.HttpException) t;
            if (e.response().code() == 401) {
              if (view != null) {
                // Emitting an error from the retry handler passes it to the observer and ends both
                // repeating and retrying.
                return io.reactivex.Observable.error(t);
              }
            }
          }

          // Any other throwable becomes a timer, and its single tick resubscribes after the error
          // interval in seconds.
          return io.reactivex.Observable.timer(AppConstants.getFetchLatestPositionIntervalDuringError(), TimeUnit.SECONDS);
        }))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    PositionSubscriber observer = createPollingObserver();
    observable.subscribe(observer);
    // Replaces the stored subscription, so from now on stopPolling disposes this polling chain.
    subscription = observer;
  }

  /**
   * Disposes the most recently started request, whether one-shot or polling. Does nothing if there
   * is none or it is already disposed.
   */
  public void stopPolling() {
    if (subscription != null && !subscription.isDisposed())
      subscription.dispose();
  }

}
