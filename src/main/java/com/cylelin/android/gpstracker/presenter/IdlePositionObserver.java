/*
 * Applies each polled position to the tracking map while idle checking is on. It builds an icon
 * name from the presenter's user, device and the position, turns that into marker options through
 * the presenter, and passes both to the inherited map update before notifying the view.
 */
package com.cylelin.android.gpstracker.presenter;

import com.google.android.gms.maps.model.MarkerOptions;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.PositionSubscriber;
import com.cylelin.android.gpstracker.utils.MarkerIconNames;

class IdlePositionObserver extends PositionSubscriber {

  final TrackingPresenter presenter;

  IdlePositionObserver(TrackingPresenter presenter, BaseView view, Position oldPosition) {
    super(view, oldPosition);
    this.presenter = presenter;
  }


  @Override
  public void onPositionSuccess(Position position) {

    // When the flag is off, the position is dropped without touching the map or the view.
    if (presenter.idleCheckEnabled) {

      String fileName = MarkerIconNames.buildIconName(presenter.user, position, presenter.device, true, false);
      MarkerOptions markerOptions = presenter.createMarkerOptions(fileName, position);

      // A null LatLng makes update take the point from the position. flyTo set to true only
      // animates the camera when this is the first marker placed.
      presenter.update(presenter.user, fileName, markerOptions, position, null, AppConstants.getDefaultMovingMapMarkerAnimationTime(), true, true);

      presenter.view.onPositionLoaded("Idle Time", position, false);
    }
  }

}
