/*
 * Fills the view fields of a DeviceGenericUpdatesActivity from its root view. The parent binding
 * receives the target and the root view's context, then nine views are each looked up by resource
 * id with their expected class. The activity's onCreate relies on all of them being set, since it
 * configures inputs, the spinner and the recycler view right after binding.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class DeviceGenericUpdatesActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private DeviceGenericUpdatesActivity target;

  public DeviceGenericUpdatesActivity_ViewBinding(DeviceGenericUpdatesActivity target,
      View source) {
    super(target, source.getContext());
    this.target = target;
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.editSpeedLimit = Utils.findRequiredViewAsType(source, R.id.editSpeedLimit, "field 'editSpeedLimit'", EditText.class);
    // The txtVehicleName field is bound to the view with id txtName, so field and layout names
    // differ and renaming either must keep this pair in step.
    target.txtVehicleName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtVehicleName'", EditText.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textExpirationTime = Utils.findRequiredViewAsType(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
    target.txtExpirationTime = Utils.findRequiredViewAsType(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", TextView.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", MaterialSpinner.class);
    target.txtDeviceContact = Utils.findRequiredViewAsType(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
