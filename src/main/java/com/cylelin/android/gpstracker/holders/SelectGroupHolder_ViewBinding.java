/*
 * Assigns the checkbox, arrow, icon and name label of a selectable group row to a
 * SelectGroupHolder by resource id, and clears them on unbind. The ids node_selector, arrow_icon
 * and node_value differ from the field names they fill.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelin.android.gpstracker.R;

public class SelectGroupHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Nulled by unbind.
   */
  private SelectGroupHolder target;

  public SelectGroupHolder_ViewBinding(SelectGroupHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class.
    target.nodeSelector = Utils.findRequiredViewAsType(source, R.id.node_selector, "field 'nodeSelector'", CheckBox.class);
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowView'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.node_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectGroupHolder target = this.target;
    // A second unbind throws, because the reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.nodeSelector = null;
    target.arrowView = null;
    target.icon = null;
    target.tvValue = null;
  }
}
