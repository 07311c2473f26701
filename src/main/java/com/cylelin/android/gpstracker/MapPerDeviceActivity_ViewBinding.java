/*
 * Binds the per-device map screen's views to fields of the activity. The parent binding runs
 * first; then each view is looked up by id in the source view, cast to its declared type and
 * stored on the target. Every lookup is required, so a layout missing any of these ids, or holding
 * a different view type under one, makes the constructor throw instead of leaving a null field.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelin.android.gpstracker.views.BoxedVerticalSeekBar;

public class MapPerDeviceActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
  /**
   * Activity whose fields this binding filled.
   */
  private MapPerDeviceActivity target;

  public MapPerDeviceActivity_ViewBinding(MapPerDeviceActivity target, View source) {
    // Runs the parent binding first, so the fields it owns are set before these.
    super(target, source);

    this.target = target;

    // The quoted field description only appears in the exception message when the lookup fails.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", LinearLayout.class);
    target.radarLocButton = Utils.findRequiredViewAsType(source, R.id.radarLocButton, "field 'radarLocButton'", LinearLayout.class);
    target.pathButton = Utils.findRequiredViewAsType(source, R.id.pathButton, "field 'pathButton'", FloatingActionButton.class);
    target.pathSpeedButton = Utils.findRequiredViewAsType(source, R.id.pathSpeedButton, "field 'pathSpeedButton'", FloatingActionButton.class);
    target.currentButton = Utils.findRequiredViewAsType(source, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
    target.pathAnimationButton = Utils.findRequiredViewAsType(source, R.id.pathAnimationButton, "field 'pathAnimationButton'", FloatingActionButton.class);
    target.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
    target.shareLocationButton = Utils.findRequiredViewAsType(source, R.id.shareLocationButton, "field 'shareLocationButton'", FloatingActionButton.class);
    target.callDriverButton = Utils.findRequiredViewAsType(source, R.id.callDriverButton, "field 'callDriverButton'", FloatingActionButton.class);
    target.fetchCommandsButton = Utils.findRequiredViewAsType(source, R.id.fetchCommandsButton, "field 'fetchCommandsButton'", FloatingActionButton.class);
    target.eventButton = Utils.findRequiredViewAsType(source, R.id.eventButton, "field 'eventButton'", FloatingActionButton.class);
    target.parkingButton = Utils.findRequiredViewAsType(source, R.id.parkingButton, "field 'parkingButton'", FloatingActionButton.class);
    // The seek bar uses the app's own BoxedVerticalSeekBar type, so the view under this id must be
    // that class or a subclass.
    target.pathBoxedVerticalSeekBar = Utils.findRequiredViewAsType(source, R.id.pathBoxedVerticalSeekBar, "field 'pathBoxedVerticalSeekBar'", BoxedVerticalSeekBar.class);
    target.totalDistance = Utils.findRequiredViewAsType(source, R.id.totalDistance, "field 'totalDistance'", TextView.class);
    target.lastPingAddress = Utils.findRequiredViewAsType(source, R.id.lastPingAddress, "field 'lastPingAddress'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
  }
}
