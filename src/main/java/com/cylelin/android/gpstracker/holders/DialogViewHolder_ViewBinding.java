/*
 * Assigns the name box, its header label, the dialog header and the update button to a
 * DialogViewHolder by resource id, and nulls them on unbind. The inflated layout must contain all
 * four ids.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelin.android.gpstracker.R;

public class DialogViewHolder_ViewBinding implements Unbinder {
  private DialogViewHolder target;

  public DialogViewHolder_ViewBinding(DialogViewHolder target, View source) {
    // Kept so unbind knows which holder to clear.
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, naming the
    // field in the message.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    DialogViewHolder target = this.target;
    // The first unbind clears the reference, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the four widgets so the holder does not keep the dialog's view tree alive.
    target.txtName = null;
    target.txtHeader = null;
    target.dialogHeader = null;
    target.btnUpdate = null;
  }
}
