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

import g.c.b.b_2;

import java.util.concurrent.TimeUnit;

public class TrackingPresenter extends MapPresenter {
  PositionView view;
  User user;
  Device device;
  boolean idleCheckEnabled;
  private Position lastPosition = new Position();
  private LatestPositionRequest repository;
  private b_2 subscription;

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

    if (position == null) return null;

    float rotation = MarkerIconNames.courseRotation(fileName, position);

    return new MarkerOptions().position(new LatLng(position.getLatitude(), position.getLongitude()))
        .a(0.5f, 0.5f)
        .b(rotation)
        .b(true)
        .a(MarkerIcons.getMarkerIcon(getContext(), fileName, 24, 42));
  }

  public void setRefreshInterval(long deviceId) {
    repository.setDeviceId(deviceId);
    stopPolling();
    startPolling();
  }

  public void setView(PositionView view) {
    this.view = view;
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

  public void startDeviceTracking(Device device) {
    repository.setDeviceId(device.getId());
    view.onSessionExpired();
    g.c.l_2<Position> observable = repository
        .fetchLatestPosition()
        .a(g.c.a.b.b_2.a())
        .b(g.c.h.b_2.b());

    ApiSubscriber<Position> observer = createLatestPositionObserver();
    observable.c(observer);

    subscription = observer;
  }

  public void startPolling() {
    view.onSessionExpired();
    // Repeats the request at a fixed interval; on errors retries after a delay, except for a 401 with a view attached
    g.c.l_2<Position> observable = repository
        .fetchLatestPosition()
        .a(g.c.a.b.b_2.a())
        .c((input) -> input.b(AppConstants.getFetchLatestPositionInterval(), TimeUnit.SECONDS))
        .d((input) -> input.b((t) -> {
          if (t instanceof q.r_2) {
            q.r_2 e = (q.r_2) t;
            if (e.a().b() == 401) {
              if (view != null) {
                view.showLoading();
                return null;
              }
            }
          }

          return g.c.l_2.e(AppConstants.getFetchLatestPositionIntervalDuringError(), TimeUnit.SECONDS);
        }))
        .b(g.c.h.b_2.b());

    PositionSubscriber observer = createPollingObserver();
    observable.c(observer);
    subscription = observer;
  }

  public void stopPolling() {
    if (subscription != null && !subscription.b())
      subscription.c();
  }

}
