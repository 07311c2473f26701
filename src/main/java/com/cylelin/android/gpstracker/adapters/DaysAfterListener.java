package com.cylelin.android.gpstracker.adapters;

import it.sephiroth.android.library.numberpicker.NumberPicker;

class DaysAfterListener implements NumberPicker.b_2 {

    final DeviceDocumentAttributesAdapter.ViewHolder holder;

    DaysAfterListener(DeviceDocumentAttributesAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(NumberPicker numberPicker) {

    }

    @Override
    public void a(NumberPicker view, int value, boolean fromUser) {
        holder.model.setAlertDaysAfter(value);
    }

    @Override
    public void b(NumberPicker numberPicker) {

    }
}
