/*
 * Binds the views of a DeviceDocumentAttributesAdapter row holder through ButterKnife and clears
 * them again. The constructor looks up each field by its layout id and expected type, and unbind
 * sets all of them to null and works only once.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelin.android.gpstracker.R;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import it.sephiroth.android.library.numberpicker.NumberPicker;

public class DeviceDocumentAttributesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceDocumentAttributesAdapter.ViewHolder target;

  public DeviceDocumentAttributesAdapter$ViewHolder_ViewBinding(DeviceDocumentAttributesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type; the quoted string names the field in that error.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.expirationDatePicker = Utils.findRequiredViewAsType(source, R.id.expirationDatePicker, "field 'expirationDatePicker'", DatePickerEditText.class);
    target.beforeDayPicker = Utils.findRequiredViewAsType(source, R.id.beforeDayPicker, "field 'beforeDayPicker'", NumberPicker.class);
    target.afterDayPicker = Utils.findRequiredViewAsType(source, R.id.afterDayPicker, "field 'afterDayPicker'", NumberPicker.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceDocumentAttributesAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.expirationDatePicker = null;
    target.beforeDayPicker = null;
    target.afterDayPicker = null;
    target.cancel = null;
  }
}
