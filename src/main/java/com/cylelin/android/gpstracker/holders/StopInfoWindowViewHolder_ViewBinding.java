/*
 * Assigns the five text views of a stop info window to a StopInfoWindowViewHolder by resource id,
 * and clears them on unbind. The holder's constructor writes to all five right after binding, so
 * each id must exist in the inflated layout.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelin.android.gpstracker.R;

public class StopInfoWindowViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Set to null on unbind so a repeat can be detected.
   */
  private StopInfoWindowViewHolder target;

  public StopInfoWindowViewHolder_ViewBinding(StopInfoWindowViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message. A missing view fails here instead of in the holder's setText calls.
    target.txtStopTime = Utils.findRequiredViewAsType(source, R.id.txtStopTime, "field 'txtStopTime'", TextView.class);
    target.txtStopAddress = Utils.findRequiredViewAsType(source, R.id.txtStopAddress, "field 'txtStopAddress'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtStopDuration = Utils.findRequiredViewAsType(source, R.id.txtStopDuration, "field 'txtStopDuration'", TextView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    StopInfoWindowViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the info window's views be released once the holder is no longer
    // needed.
    target.txtStopTime = null;
    target.txtStopAddress = null;
    target.txtStartTime = null;
    target.txtStopDuration = null;
    target.dialogHeader = null;
  }
}
