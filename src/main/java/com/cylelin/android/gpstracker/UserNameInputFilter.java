/*
 * Username filter for login. An insertion passes unchanged only if every inserted character is a
 * letter, a digit or one of @ . _ + -. Otherwise the whole insertion is dropped, so pasting "a b"
 * adds nothing.
 */
package com.cylelin.android.gpstracker;

import android.text.InputFilter;
import android.text.Spanned;

class UserNameInputFilter implements InputFilter {

    final LoginActivity activity;

    UserNameInputFilter(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals("")) { // for backspace
            return source;
        }
        if (source.subSequence(start, end).toString().matches("[a-zA-Z0-9@._+-]+")) {
            return null;
        }
        return "";
    }
}
