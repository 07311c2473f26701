/*
 * Shows a calendar in range mode, starting from the range and bounds passed through
 * IntentFactory.a, and returns whole-day bounds in the requested time zone. Each selection change
 * calls showSelection, which refreshes the texts and visibility flags in PickerViewModel for the
 * data binding. The OK button calls finishWithRange, which turns the first selected day into its
 * start and the last into its final minute. dayStart and dayEnd move the picker's local days into
 * the requested zone, so the shown texts and the returned millis agree.
 */
package elrilin.datetimerangepicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cylelin.android.gpstracker.R;
import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import elrilin.datetimerangepicker.databinding.PickerLayoutBinding;
import elrilin.datetimerangepicker.databinding.PickerLayoutBindingImpl;

/** Picks a range of whole days; the result holds startTimeInMillis, endTimeInMillis and timeZone. */
public class DateTimeRangePickerActivity extends AppCompatActivity {

    /**
     * These keys are shared by the request and the result intents; the result carries start, end
     * and timeZone back under the same names.
     */
    private static final String EXTRA_START = "startTimeInMillis";
    private static final String EXTRA_END = "endTimeInMillis";
    private static final String EXTRA_MIN = "minTimeInMillis";
    private static final String EXTRA_MAX = "maxTimeInMillis";
    private static final String EXTRA_TIME_ZONE = "timeZone";

    /**
     * Shared factory; callers build the launch intent with d.a(...).
     */
    public static final IntentFactory d = new IntentFactory();

    public static final class IntentFactory {

        /** Selected range start..end, selectable days from min up to (not including) max. */
        public Intent a(Context context, TimeZone timeZone, long start, long end, long min, long max) {
            // timeZone travels as its id and is rebuilt with TimeZone.getTimeZone in onCreate.
            return new Intent(context, DateTimeRangePickerActivity.class)
                    .putExtra(EXTRA_TIME_ZONE, timeZone.getID())
                    .putExtra(EXTRA_START, start)
                    .putExtra(EXTRA_END, end)
                    .putExtra(EXTRA_MIN, min)
                    .putExtra(EXTRA_MAX, max);
        }
    }

    private final PickerViewModel viewModel = new PickerViewModel();
    private PickerLayoutBinding binding;
    private TimeZone timeZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.picker_layout, null);
        setContentView(root);
        // The binding wraps the inflated root. It must exist before calendarPickerView is used
        // below, and the view model is set on it first so later set calls reach the views.
        binding = new PickerLayoutBindingImpl(null, root);
        binding.setViewModel(viewModel);

        Intent intent = getIntent();
        // An unrecognised id gives GMT, the behaviour of TimeZone.getTimeZone.
        timeZone = TimeZone.getTimeZone(intent.getStringExtra(EXTRA_TIME_ZONE));
        // Missing start, end, min or max extras default to 0, the epoch.
        Date start = new Date(intent.getLongExtra(EXTRA_START, 0));
        Date end = new Date(intent.getLongExtra(EXTRA_END, 0));
        // In range mode, passing start and end preselects the caller's current range.
        binding.calendarPickerView.init(new Date(intent.getLongExtra(EXTRA_MIN, 0)), new Date(intent.getLongExtra(EXTRA_MAX, 0)))
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(Arrays.asList(start, end));
        binding.calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                showSelection();
            }

            @Override
            public void onDateUnselected(Date date) {
                showSelection();
            }
        });
        findViewById(R.id.pickerOk).setOnClickListener(v -> finishWithRange());
        // Fills the texts for the preselected range before the user taps anything.
        showSelection();
    }

    /** The picker's days are midnights in the default zone; the same day starts in timeZone. */
    private Calendar dayStart(Date date) {
        // Reads the year, month and day in the default zone, the zone the picker uses for its
        // midnights.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar calendar = Calendar.getInstance(timeZone);
        // clear() zeroes the hour, minute, second and millisecond, so set() yields midnight in
        // timeZone. Example: with the device at UTC+8 and timeZone UTC, a picked day's midnight at
        // +08:00 becomes the same calendar day at 00:00 UTC, eight hours later as an instant.
        calendar.clear();
        calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /** The last minute of the day, as the callers' own day ends. */
    private Calendar dayEnd(Date date) {
        Calendar calendar = dayStart(date);
        // Adding a day keeps wall-clock midnight even across a daylight-saving change, and
        // subtracting a minute then gives 23:59:00 of the picked day. The seconds of that last
        // minute are outside the range.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MINUTE, -1);
        return calendar;
    }

    private void showSelection() {
        List<Date> dates = binding.calendarPickerView.getSelectedDates();
        // The button row appears once any day is picked; the range row appears only when more than
        // one date is selected.
        viewModel.getButtonLayoutVisible().set(!dates.isEmpty());
        viewModel.getRangeLayoutVisible().set(dates.size() > 1);
        // With nothing selected only the hint changes, and the date texts keep their previous
        // values.
        if (dates.isEmpty()) {
            viewModel.getHintText().set(getString(R.string.picker_hint_first));
            return;
        }
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        // The formatters use the same zone as dayStart, so the shown days match the millis
        // returned; the device zone could shift them by a day.
        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        // For a single selected day, the first and last entries are the same, so the range runs
        // from 00:00 to 23:59 of that day.
        Date last = dayEnd(dates.get(dates.size() - 1)).getTime();
        viewModel.getStartDateText().set(dateFormat.format(dayStart(dates.get(0)).getTime()));
        viewModel.getEndDateText().set(dateFormat.format(last));
        viewModel.getEndTimeText().set(timeFormat.format(last));
        viewModel.getHintText().set(getString(dates.size() > 1 ? R.string.picker_hint_done : R.string.picker_hint_last));
    }

    private void finishWithRange() {
        List<Date> dates = binding.calendarPickerView.getSelectedDates();
        // OK with no selection does nothing, and the activity stays open.
        if (dates.isEmpty()) {
            return;
        }
        Intent result = new Intent()
                .putExtra(EXTRA_START, dayStart(dates.get(0)).getTimeInMillis())
                .putExtra(EXTRA_END, dayEnd(dates.get(dates.size() - 1)).getTimeInMillis())
                .putExtra(EXTRA_TIME_ZONE, timeZone.getID());
        // The result is set before finish so the caller receives RESULT_OK with the extras.
        setResult(RESULT_OK, result);
        finish();
    }
}
