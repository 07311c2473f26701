/*
 * Writes each value the number picker reports into the holder's model as its alert days-before
 * count. Touch start and touch stop do nothing.
 */
package com.cylelin.android.gpstracker.adapters;

import it.sephiroth.android.library.numberpicker.NumberPicker;

class DaysBeforeListener implements NumberPicker.OnNumberPickerChangeListener {
    final DeviceDocumentAttributesAdapter.ViewHolder holder;

    DaysBeforeListener(DeviceDocumentAttributesAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStartTrackingTouch(NumberPicker numberPicker) {

    }

    @Override
    public void onProgressChanged(NumberPicker view, int value, boolean fromUser) {
        // Runs on every change, whether from the user or set in code, because fromUser is not
        // checked.
        holder.model.setAlertDaysBefore(value);
    }

    @Override
    public void onStopTrackingTouch(NumberPicker numberPicker) {

    }
}
