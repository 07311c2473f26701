package com.cylelin.android.gpstracker.adapters;

import it.sephiroth.android.library.numberpicker.NumberPicker;

class DaysBeforeListener implements NumberPicker.b_2 {
    final DeviceDocumentAttributesAdapter.ViewHolder holder;

    DaysBeforeListener(DeviceDocumentAttributesAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(NumberPicker numberPicker) {

    }

    @Override
    public void a(NumberPicker view, int value, boolean fromUser) {
        holder.model.setAlertDaysBefore(value);
    }

    @Override
    public void b(NumberPicker numberPicker) {

    }
}
