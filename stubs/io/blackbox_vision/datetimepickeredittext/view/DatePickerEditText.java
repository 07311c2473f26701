// Stand-in for DatePickerEditText (io.blackbox_vision:datetimepicker-edittext, not on Maven Central): an
// EditText holding a Calendar date shown in its DateFormat; a tap opens a date picker dialog on it (the
// FragmentManager is kept; the plain dialog used here needs none).
package io.blackbox_vision.datetimepickeredittext.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerEditText extends EditText {
    private Calendar date = Calendar.getInstance();
    private DateFormat dateFormat = DateFormat.getDateInstance();
    private FragmentManager manager;

    public DatePickerEditText(Context context) {
        this(context, null);
    }

    public DatePickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setOnClickListener(v -> new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            Calendar picked = (Calendar) date.clone();
            picked.set(year, month, dayOfMonth);
            setDate(picked);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show());
    }

    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
        setDate(date);
    }

    public void setDate(Calendar date) {
        this.date = date;
        dateFormat.setTimeZone(date.getTimeZone());
        setText(dateFormat.format(date.getTime()));
    }

    public Calendar getDate() {
        return date;
    }
}
