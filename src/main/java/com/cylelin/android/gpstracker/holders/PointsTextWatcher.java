/*
 * After each edit of one EditText, asks DialogPointsHolder to refresh the paired TextView label.
 * The points count and pointText are fixed at construction, so each watcher serves one field and
 * label pair, and a different count needs a new watcher.
 */
package com.cylelin.android.gpstracker.holders;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class PointsTextWatcher implements TextWatcher {
    final DialogPointsHolder holder;
    final EditText editText;
    final TextView textView;
    final long points;
    final String pointText;

    PointsTextWatcher(DialogPointsHolder holder, EditText editText, TextView textView, long points, String pointText) {
        this.holder = holder;
        this.editText = editText;
        this.textView = textView;
        this.points = points;
        this.pointText = pointText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        holder.updateLabel(editText, textView, points, pointText);
    }
}
