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

    target.editName = Utils.b(source, R.id.editName, "field 'editName'", EditText.class);
    target.expirationDatePicker = Utils.b(source, R.id.expirationDatePicker, "field 'expirationDatePicker'", DatePickerEditText.class);
    target.beforeDayPicker = Utils.b(source, R.id.beforeDayPicker, "field 'beforeDayPicker'", NumberPicker.class);
    target.afterDayPicker = Utils.b(source, R.id.afterDayPicker, "field 'afterDayPicker'", NumberPicker.class);
    target.cancel = Utils.b(source, R.id.cancel, "field 'cancel'", Button.class);
  }
}
