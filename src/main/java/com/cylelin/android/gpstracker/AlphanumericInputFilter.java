/*
 * Limits edits to ASCII letters and digits: an inserted range that matches entirely is accepted
 * unchanged (null), and anything else is replaced by empty text, so pasting "ab-1" inserts
 * nothing.
 */
package com.cylelin.android.gpstracker;

import android.text.InputFilter;
import android.text.Spanned;

class AlphanumericInputFilter implements InputFilter {
    final UserActivity userActivity;

    AlphanumericInputFilter(UserActivity userActivity) {
        this.userActivity = userActivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int indexStart, int indexEnd, Spanned dest, int dstart, int dend) {
        // Deletions arrive as an empty source and pass through untouched.
        if (source.equals("")) {
            return source;
        }

        if (source.subSequence(indexStart, indexEnd).toString().matches("[a-zA-Z0-9]+")) {
            return null;
        }
        return "";
    }
}
