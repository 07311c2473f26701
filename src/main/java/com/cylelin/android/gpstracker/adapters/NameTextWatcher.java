/*
 * Keeps a row's model name in step with its text field. After each edit, the whole current text is
 * copied into the holder's model through setName; the before and during callbacks are left empty.
 */
package com.cylelin.android.gpstracker.adapters;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {
    final DeviceDocumentAttributesAdapter.ViewHolder holder;

    NameTextWatcher(DeviceDocumentAttributesAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        holder.model.setName(editable.toString());
    }
}
