/*
 * Assigns the range bar, header and update button of the range-bar dialog to a
 * DialogRangeBarViewHolder by resource id, and clears them on unbind.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;
import com.cylelin.android.gpstracker.R;

public class DialogRangeBarViewHolder_ViewBinding implements Unbinder {
  private DialogRangeBarViewHolder target;

  public DialogRangeBarViewHolder_ViewBinding(DialogRangeBarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The holder's
    // constructor sets a formatter on rangeBar right after binding, so this field must be set
    // here.
    target.rangeBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'rangeBar'", RangeBar.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    DialogRangeBarViewHolder target = this.target;
    // Guards against a second unbind, since the first one clears the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeBar = null;
    target.dialogHeader = null;
    target.btnUpdate = null;
  }
}
