/*
 * Keeps the holder's model expiration time in step with a text field by parsing the text again
 * after each edit.
 */
package com.cylelin.android.gpstracker.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.util.Date;

import org.joda.time.DateTime;

class ExpirationTextWatcher implements TextWatcher {
    final DeviceDocumentAttributesAdapter.ViewHolder holder;

    ExpirationTextWatcher(DeviceDocumentAttributesAdapter.ViewHolder holder) {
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
        try {
            // Uses the medium date format for the view's context, so the text must follow that
            // locale's pattern.
            java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(holder.itemView.getContext());
            Date date = dateFormat.parse(editable.toString());
            holder.model.setExpirationTime(new DateTime(date.getTime()));
        } catch (ParseException e) {
            // Any text that fails to parse, empty text included, clears the expiration time rather
            // than keeping the last valid date.
            holder.model.setExpirationTime(null);
        }
    }
}
