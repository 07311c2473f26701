/*
 * Passes each finished edit of a text field to DialogCommonAttributesHolder.inputText. Only
 * afterTextChanged does any work, so the holder receives the full Editable after every change.
 */
package com.cylelin.android.gpstracker.holders;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final DialogCommonAttributesHolder_ViewBinding binding;
    final DialogCommonAttributesHolder holder;

    InputTextWatcher(DialogCommonAttributesHolder_ViewBinding binding, DialogCommonAttributesHolder holder) {
        this.binding = binding;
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
        holder.inputText(editable);
    }
}
