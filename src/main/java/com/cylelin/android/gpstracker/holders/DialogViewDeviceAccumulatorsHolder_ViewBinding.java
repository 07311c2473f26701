package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelin.android.gpstracker.R;

/**
 * Assigns the six widgets of the device distance and hours dialog to a
 * DialogViewDeviceAccumulatorsHolder by resource id. unbind nulls them again. The layout inflated
 * into source must contain all six ids with the matching widget classes, or construction throws.
 */
public class DialogViewDeviceAccumulatorsHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, marking the binding as spent.
   */
  private DialogViewDeviceAccumulatorsHolder target;

  public DialogViewDeviceAccumulatorsHolder_ViewBinding(DialogViewDeviceAccumulatorsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, and the quoted text
    // names the field in the message. Distance and hours each have an edit box and a separate
    // label, so the ids must not be swapped between the two kinds.
    target.txtDeviceDistance = Utils.findRequiredViewAsType(source, R.id.txtDeviceDistance, "field 'txtDeviceDistance'", EditText.class);
    target.txtDeviceHours = Utils.findRequiredViewAsType(source, R.id.txtDeviceHours, "field 'txtDeviceHours'", EditText.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtHours = Utils.findRequiredViewAsType(source, R.id.txtHours, "field 'txtHours'", TextView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    DialogViewDeviceAccumulatorsHolder target = this.target;
    // A repeated unbind throws instead of doing nothing, because the reference was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog's views be released. Getters called on the holder
    // afterwards return null.
    target.txtDeviceDistance = null;
    target.txtDeviceHours = null;
    target.txtDistance = null;
    target.txtHours = null;
    target.dialogHeader = null;
    target.btnUpdate = null;
  }
}
