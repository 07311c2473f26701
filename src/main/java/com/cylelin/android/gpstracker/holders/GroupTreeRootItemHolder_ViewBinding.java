/*
 * Assigns the seven row widgets of a group tree item to a GroupTreeRootItemHolder by resource id,
 * and clears them on unbind. Ids such as arrow_icon and picture_wrapper differ from the field
 * names, so a layout change must keep the ids listed here.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelin.android.gpstracker.R;

public class GroupTreeRootItemHolder_ViewBinding implements Unbinder {
  private GroupTreeRootItemHolder target;

  public GroupTreeRootItemHolder_ViewBinding(GroupTreeRootItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class. The quoted text
    // gives the field name, not the id, in that message.
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowView'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.attributeMenu = Utils.findRequiredViewAsType(source, R.id.attribute_menu, "field 'attributeMenu'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // pictureWrapper is bound here but not used by the holder's own code.
    target.pictureWrapper = Utils.findRequiredViewAsType(source, R.id.picture_wrapper, "field 'pictureWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupTreeRootItemHolder target = this.target;
    // Refuses a second unbind, since the first one clears the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, createNodeView's click handlers and toggle would see null widgets if they ran,
    // so the row must not be used past unbind.
    target.arrowView = null;
    target.txtName = null;
    target.add = null;
    target.attributeMenu = null;
    target.edit = null;
    target.icon = null;
    target.pictureWrapper = null;
  }
}
