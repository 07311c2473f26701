/*
 * After each edit of a volume field, the text goes through the adapter's parseVolume and the
 * result is stored with setVolume on the row's DeviceFuelReading. ReadingTextWatcher does the same
 * but stores the value with setReading.
 */
package com.cylelin.android.gpstracker.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;

class VolumeTextWatcher implements TextWatcher {
    final DeviceReadingAdapter adapter;
    final DeviceFuelReading reading;

    VolumeTextWatcher(DeviceReadingAdapter adapter, DeviceFuelReading reading) {
        this.adapter = adapter;
        this.reading = reading;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        reading.setVolume(adapter.parseVolume(editable));
    }
}
