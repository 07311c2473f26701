/*
 * Fills the view fields of a DeviceFuelCalculationActivity from its root view. The parent binding
 * receives the target and the root view's context, then the update button, fuel key input, toolbar
 * and recycler view are each looked up by resource id with their expected class, ready for
 * onCreate to configure them.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class DeviceFuelCalculationActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private DeviceFuelCalculationActivity target;

  public DeviceFuelCalculationActivity_ViewBinding(DeviceFuelCalculationActivity target,
      View source) {
    super(target, source.getContext());
    this.target = target;
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.txtFuelKey = Utils.findRequiredViewAsType(source, R.id.txtFuelKey, "field 'txtFuelKey'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
