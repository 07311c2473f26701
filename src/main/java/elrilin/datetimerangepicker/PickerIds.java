package elrilin.datetimerangepicker;

import com.cylelin.android.gpstracker.R;

/** View ids of picker_layout that the binding maps by id. */
public class PickerIds {
    public static final int calendarPickerView = R.id.calendarPickerView;
}
