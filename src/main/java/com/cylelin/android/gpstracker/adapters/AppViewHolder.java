package com.cylelin.android.gpstracker.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseViewHolder;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import java.util.Calendar;

import o.c.a.b_2;
import o.c.a.g_2;

public class AppViewHolder extends BaseViewHolder {

    public AppViewHolder(View view) {
        super(view);
    }

    public b_2 toDateTime(Calendar calendar) {
        g_2 dtz = g_2.a(calendar.getTimeZone().getID());
        return new b_2(calendar.getTimeInMillis(), dtz);
    }

    public void bindDatePicker(FragmentManager fragmentManager, Context context, b_2 dateTime, DatePickerEditText expirationDatePicker) {
        expirationDatePicker.a(fragmentManager);
        expirationDatePicker.a(DateFormat.getMediumDateFormat(context));

        Calendar value = Calendar.getInstance();
        if (dateTime != null) {
            value.setTimeInMillis(dateTime.q());
        } else {
            value.add(Calendar.YEAR, 1);
        }
        expirationDatePicker.a(value);
    }
}
