/*
 * Base view holder with two date helpers for rows that carry a date picker. toDateTime turns a
 * java.util.Calendar into a Joda DateTime in the calendar's own zone. bindDatePicker sets up a
 * DatePickerEditText and seeds it from an optional DateTime, so a subclass can bind the picker and
 * then read its value back through toDateTime.
 */
package com.cylelin.android.gpstracker.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseViewHolder;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AppViewHolder extends BaseViewHolder {

    public AppViewHolder(View view) {
        super(view);
    }

    public DateTime toDateTime(Calendar calendar) {
        // The zone is looked up by the Calendar's zone ID, so the DateTime keeps that zone instead
        // of the Joda default.
        DateTimeZone dtz = DateTimeZone.forID(calendar.getTimeZone().getID());
        return new DateTime(calendar.getTimeInMillis(), dtz);
    }

    public void bindDatePicker(FragmentManager fragmentManager, Context context, DateTime dateTime, DatePickerEditText expirationDatePicker) {
        expirationDatePicker.setManager(fragmentManager);
        expirationDatePicker.setDateFormat(DateFormat.getMediumDateFormat(context));

        Calendar value = Calendar.getInstance();
        if (dateTime != null) {
            value.setTimeInMillis(dateTime.getMillis());
        } else {
            // With no stored date the picker starts one year from the current moment.
            value.add(Calendar.YEAR, 1);
        }
        expirationDatePicker.setDate(value);
    }
}
