/*
 * Keeps one moving marker on a GoogleMap and records every point passed in as a route list. Once
 * the marker first moves, it also adds a second marker at the starting point. update is the entry
 * point: the first call places the marker and positions the camera, and later calls animate the
 * marker to the new point through MarkerAnimator. update keeps the returned animator so clear and
 * reset can cancel it. setMap and setContext must be called before update, because both are used
 * without null checks. The state-changing methods are synchronized on the presenter instance.
 */
package com.cylelin.android.gpstracker.presenter;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylelin.android.gpstracker.BaseActivity;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.utils.MarkerAnimator;
import com.cylelin.android.gpstracker.utils.MarkerIcons;

import java.util.ArrayList;
import java.util.List;

public abstract class MapPresenter implements Presenter<PositionView> {

  private GoogleMap map;
  private BaseActivity context;

  /**
   * Set only when the marker is placed, so it stays at that starting point until the next clear or
   * reset.
   */
  private LatLng lastLatLng = null;
  private LatLng currentLatLng = null;
  private List<LatLng> route = new ArrayList<>();
  private Marker marker = null;
  private Marker secondMarker = null;
  private ValueAnimator animator;
  /**
   * Current camera zoom. initMarker resets it from pendingZoom or the user's zoom, and animateTo
   * switches it to the rapid-playback level.
   */
  private int zoom = 15;
  boolean initialized = false;
  private boolean follow = true;
  /**
   * Zoom to reuse when the marker is placed again. A value of -1 means none, in which case the
   * user's zoom is used.
   */
  private int pendingZoom = -1;

  private synchronized ValueAnimator animateTo(String imgeName, LatLng latLng, long duration, boolean follow, boolean rotationEnabled) {

    // A step shorter than the threshold while following means fast playback. The camera then zooms
    // to the rapid-speed level, and the inequality check keeps it from re-animating on every step.
    if (duration < AppConstants.getChangeZoomThresholdDelayTimeDuringPlayback() && follow) {
      if (zoom != AppConstants.getRapidSpeedDefaultZoom()) {
        zoom = AppConstants.getRapidSpeedDefaultZoom();
        map.animateCamera(CameraUpdateFactory.zoomTo(zoom));
      }
    }

    currentLatLng = latLng;

    addRoutePoint(currentLatLng);

    // The second marker is created only the first time the marker moves off its current point, and
    // it is placed at lastLatLng, the starting point. Later moves reuse it.
    if (secondMarker == null && (marker.getPosition().latitude != latLng.latitude || marker.getPosition().longitude != latLng.longitude)) {

      Drawable bitmap = context.getResources().getDrawable(R.drawable.small_circle_with_red);

      MarkerOptions opts = new MarkerOptions().position(lastLatLng)
          .anchor(0.5f, 0.5f)
          .flat(true)
          .icon( BitmapDescriptorFactory.fromBitmap(MarkerIcons.drawableToBitmap(bitmap)));

      secondMarker = map.addMarker(opts);
    }

    // The icon is set on every step so its name can differ from the previous one.
    marker.setIcon(MarkerIcons.getMarkerIcon(context, imgeName, 24, 42));

    return MarkerAnimator.animateMarker(context, map, marker, currentLatLng, duration, follow, rotationEnabled, imgeName);
  }


  private void addRoutePoint(LatLng latLng) {
    route.add(latLng);
  }

  private synchronized void removeMarker(Marker marker) {
    if (marker != null) {
      marker.remove();
    }
  }

  private synchronized void initMarker(User user, MarkerOptions markerOptions, boolean flyTo, LatLng latLng) {

    // The first placement after construction or reset drops any pending zoom. After clear() the
    // flag stays true, so a zoom captured by the camera idle listener survives.
    if (!initialized) {
      this.initialized = true;
      pendingZoom = -1;
    }

    lastLatLng = latLng;
    currentLatLng = lastLatLng;

    addRoutePoint(lastLatLng);

    marker = map.addMarker(markerOptions);

    // Example: reset registers the idle listener, and the user then zooms the camera to 12. After
    // a clear() and a new update, the marker is placed again at zoom 12 instead of the user's
    // stored zoom.
    zoom = pendingZoom != -1 ? pendingZoom : user.getZoom(AppConstants.getDefaultMapZoom());

    // flyTo animates the camera over 2000 ms. Otherwise the camera jumps straight to the point.
    if (flyTo) {
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), zoom), 2000, null);

    } else {
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), zoom));

    }
  }

  private synchronized void cancelAnimation() {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
  }

  private synchronized void clearMarkers() {
    removeMarker(marker);
    marker = null;

    removeMarker(secondMarker);
    secondMarker = null;
  }


  private void clearRoute() {
    if (route == null) {
      route = new ArrayList<>();
    } else {
      route.clear();
    }
  }

  /**
   * Full teardown. Unlike clear(), it also wipes everything drawn on the map and marks the
   * presenter uninitialized.
   */
  public synchronized void reset() {
    cancelAnimation();

    clearMarkers();
    clearRoute();
    map.clear();

    setPendingZoom(-1);
    initialized = false;
  }
  /**
   * Besides storing the value, it registers a camera idle listener. Each time the camera settles,
   * the listener overwrites pendingZoom with the camera's zoom truncated to int. With no map set,
   * only the value is stored.
   */
  public void setPendingZoom(int pendingZoom) {
    this.pendingZoom = pendingZoom;
    if (map != null) {
      map.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) () -> {
        this.pendingZoom = (int) map.getCameraPosition().zoom;
      });
    }

  }

  public void setMap(GoogleMap map) {
    this.map = map;
  }
  public void setContext(BaseActivity context) {
    this.context = context;
  }

  public void setFollow(boolean follow) {
    this.follow = follow;
  }

  public synchronized void update(User user, String imgName, MarkerOptions markerOptions, Position position, LatLng latLng, long duration, boolean rotationEnabled, boolean flyTo) {
    LatLng finalLatLng = latLng;

    // An explicit latLng takes priority. When it is null, the point comes from the position's
    // coordinates.
    if (finalLatLng == null) finalLatLng = new LatLng(position.getLatitude(), position.getLongitude());

    // No marker means this is the first placement or the first after clear or reset. The marker is
    // placed and MarkerAnimator's polyline is reset instead of animating.
    if (marker == null) {
      initMarker(user, markerOptions, flyTo, finalLatLng);

      MarkerAnimator.setPolyline(null);
    } else {
      animator = animateTo(imgName, finalLatLng, duration, follow, rotationEnabled);
    }
  }

  /**
   * Removes the markers and the route but leaves other map content, the zoom state and the
   * initialized flag untouched, unlike reset.
   */
  public synchronized void clear() {
    cancelAnimation();
    clearMarkers();
    clearRoute();
  }


  public BaseActivity getContext() {
    return context;
  }
}
