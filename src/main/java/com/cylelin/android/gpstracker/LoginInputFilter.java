package com.cylelin.android.gpstracker;

import android.text.InputFilter;
import android.text.Spanned;

class LoginInputFilter implements InputFilter {

    final LoginActivity activity;

    LoginInputFilter(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals("")) { // for backspace
            return source;
        }
        if (source.toString().matches("[a-zA-Z0-9]+")) {
            return source;
        }
        return "";
    }
}
