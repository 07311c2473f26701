/*
 * Observable state for the picker layout. DateTimeRangePickerActivity.showSelection writes the
 * date texts, hint and visibility flags, and the data binding updates the views whenever they
 * change. All fields are final, so callers change the values with set rather than replacing the
 * observables. Only toolbarVisible starts true; the other flags start false and the texts start
 * null.
 */
package elrilin.datetimerangepicker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class PickerViewModel {

    private final ObservableField<String> startDateText = new ObservableField<>();
    private final ObservableField<String> endDateText = new ObservableField<>();
    /**
     * Holds the time of the range's last minute, shown beside the end date.
     */
    private final ObservableField<String> endTimeText = new ObservableField<>();
    private final ObservableField<String> hintText = new ObservableField<>();
    private final ObservableBoolean rangeLayoutVisible = new ObservableBoolean();
    private final ObservableBoolean buttonLayoutVisible = new ObservableBoolean();
    private final ObservableBoolean toolbarVisible = new ObservableBoolean(true);

    public ObservableField<String> getStartDateText() {
        return startDateText;
    }

    public ObservableField<String> getEndDateText() {
        return endDateText;
    }

    public ObservableField<String> getEndTimeText() {
        return endTimeText;
    }

    public ObservableField<String> getHintText() {
        return hintText;
    }

    public ObservableBoolean getRangeLayoutVisible() {
        return rangeLayoutVisible;
    }

    public ObservableBoolean getButtonLayoutVisible() {
        return buttonLayoutVisible;
    }

    public ObservableBoolean getToolbarVisible() {
        return toolbarVisible;
    }
}
