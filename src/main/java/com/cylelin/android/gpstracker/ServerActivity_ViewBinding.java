/*
 * ButterKnife binding for the server settings screen. It looks up the toolbar, six toggles, two
 * spinners, five text fields and the update button in the layout, and assigns each one to the
 * activity field of the same name.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;

public class ServerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private ServerActivity activity;

  public ServerActivity_ViewBinding(ServerActivity activity, View source) {
    // The superclass gets the activity and the view's context; the lookups below then read from
    // source.
    super(activity, source.getContext());
    this.activity = activity;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type, and puts the quoted field name in the message. So all fifteen ids must exist in the
    // layout with the listed types.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.serverRegistrationToggle = Utils.findRequiredViewAsType(source, R.id.serverRegistrationToggle, "field 'serverRegistrationToggle'", JellyToggleButton.class);
    activity.twelveToggle = Utils.findRequiredViewAsType(source, R.id.twelveToggle, "field 'twelveToggle'", JellyToggleButton.class);
    activity.readOnlyToggle = Utils.findRequiredViewAsType(source, R.id.readOnlyToggle, "field 'readOnlyToggle'", JellyToggleButton.class);
    activity.serverForceSettingsToggle = Utils.findRequiredViewAsType(source, R.id.serverForceSettingsToggle, "field 'serverForceSettingsToggle'", JellyToggleButton.class);
    activity.limitCommandsToggle = Utils.findRequiredViewAsType(source, R.id.limitCommandsToggle, "field 'limitCommandsToggle'", JellyToggleButton.class);
    activity.deviceReadOnlyToggle = Utils.findRequiredViewAsType(source, R.id.deviceReadOnlyToggle, "field 'deviceReadOnlyToggle'", JellyToggleButton.class);
    // The spinners are empty here; they get their items later in ServerActivity.onServerUpdated.
    activity.spinnerMapLayer = Utils.findRequiredViewAsType(source, R.id.spinnerMapLayer, "field 'spinnerMapLayer'", MaterialSpinner.class);
    activity.spinnerCoordinates = Utils.findRequiredViewAsType(source, R.id.spinnerCoordinates, "field 'spinnerCoordinates'", MaterialSpinner.class);
    activity.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txtLatitude, "field 'txtLatitude'", EditText.class);
    activity.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txtLongitude, "field 'txtLongitude'", EditText.class);
    activity.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", EditText.class);
    activity.txtMapBingKey = Utils.findRequiredViewAsType(source, R.id.txtMapBingKey, "field 'txtMapBingKey'", EditText.class);
    activity.txtMapUrl = Utils.findRequiredViewAsType(source, R.id.txtMapUrl, "field 'txtMapUrl'", EditText.class);
    // Uses the id btnUpdate, the same id the password screen binds to its btnSubmit field.
    activity.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }
}
