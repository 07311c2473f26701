/*
 * Edits a Notification in place through a dialog: five toggles, a type spinner, a calendar
 * spinner, and a multi-select list of alarm keys that appears only for the "alarm" type. The
 * constructor binds the views, registers this object as the listener of all five toggles, and sets
 * each toggle from the notification. onStateChange maps each toggle back to its flag by view id.
 * Call setKeyNames before setupTypeSpinner, because the alarm section reads keyNames whenever the
 * type is "alarm".
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidbuts.multispinnerfilter.MultiSpinner;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.NotificationParser;
import com.cylelin.android.gpstracker.utils.ListJoiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class DialogNotificationHolder implements JellyToggleButton.OnStateChangeListener {

    TextView dialogHeader;
    TextView spinnerHeader;
    TextView alarmTypeSpinnerHeader;
    MaterialSpinner spinner;
    MultiSpinner spinnerAlarm;
    MaterialSpinner spinnerCalendar;
    LinearLayout alarmTypeSpinnerLinearLayout;
    JellyToggleButton notificationAlwaysToggle;
    JellyToggleButton notificationMailToggle;
    JellyToggleButton notificationSmsToggle;
    JellyToggleButton notificationWebToggle;
    JellyToggleButton notificationFirebaseToggle;
    Button btnUpdate;
    Notification notification;
    /**
     * Alarm keys with their display names; their order fixes the list index each checkbox maps
     * back to.
     */
    List<KeyName> keyNames;
    List<Calendar> calendars;

    public DialogNotificationHolder(Notification notification, View vi, List<Calendar> calendars) {
        this.notification = notification;
        this.calendars = calendars;

        ButterKnife.bind(this, vi);

        // One shared listener serves all five toggles; onStateChange tells them apart by view id.
        notificationAlwaysToggle.setOnStateChangeListener(this);
        notificationMailToggle.setOnStateChangeListener(this);
        notificationSmsToggle.setOnStateChangeListener(this);
        notificationWebToggle.setOnStateChangeListener(this);
        notificationFirebaseToggle.setOnStateChangeListener(this);

        notificationAlwaysToggle.setChecked(notification.getAlways());
        notificationMailToggle.setChecked(notification.getMail());
        notificationSmsToggle.setChecked(notification.getSms());
        notificationWebToggle.setChecked(notification.getWeb());
        notificationFirebaseToggle.setChecked(notification.getFirebase());
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    @Override
    public void onStateChange(float progress, State state, JellyToggleButton jellyToggleButton) {
        // RIGHT counts as on and any other state as off; a toggle whose id is not listed is
        // ignored.
        boolean toggleState = state.equals(State.RIGHT);
        switch (jellyToggleButton.getId()) {
            case R.id.notificationAlwaysToggle:
                notification.setAlways(toggleState);
                break;
            case R.id.notificationMailToggle:
                notification.setMail(toggleState);
                break;
            case R.id.notificationSmsToggle:
                notification.setSms(toggleState);
                break;
            case R.id.notificationWebToggle:
                notification.setWeb(toggleState);
                break;
            case R.id.notificationFirebaseToggle:
                notification.setFirebase(toggleState);
                break;
        }
    }

    public void setKeyNames(List<KeyName> keyNames) {
        this.keyNames = keyNames;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }


    /**
     * The callback gets one flag per map entry, in map order. That matches keyNames because the
     * map was built from keyNames, but two keys with the same show name would merge and shift
     * later indexes. Checked keys are joined with commas, so keys a and c give "a,c". A null join
     * removes the attribute.
     */
    private void setupAlarmSpinner(LinkedHashMap<String, Boolean> map) {
        spinnerAlarm.setItems(map, checked -> {
            List<String> listKeys = new ArrayList<>();
            for (int i = 0; i < checked.length; i++) {
                // checked[i] is the value of the checkbox at position i.
                if (checked[i]) {
                    // item i is selected
                    listKeys.add((String) keyNames.get(i).getKey());
                }
            }
            String keys = ListJoiner.joinOrNull(listKeys, "," );
            if ( keys != null) {
                notification.set("alarms", keys);
            } else {
                notification.getAttributes().remove("alarms");
            }
        });
    }

    /**
     * The alarm list is shown and rebuilt only when the type is exactly "alarm". Any other or null
     * type hides the section and drops the stored alarms.
     */
    private void refreshAlarmSection() {
        boolean hasTypeSelected = notification.getType() != null;
        if (hasTypeSelected && this.notification.getType().equals("alarm")) {
            alarmTypeSpinnerHeader.setVisibility(View.VISIBLE);
            alarmTypeSpinnerLinearLayout.setVisibility(View.VISIBLE);
            String alarms = notification.getString("alarms");
            LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
            // The stored string is split on commas without trimming, so "a,c" checks keys a and c,
            // while "a, c" matches only a.
            List<String> alarmKeys = alarms != null ? Arrays.asList(alarms.split(",")) : new ArrayList<>();
            for (KeyName name : keyNames) {
                map.put(name.getShowName(), alarmKeys.contains((String) name.getKey()));
            }
            setupAlarmSpinner(map);
        } else {
            alarmTypeSpinnerHeader.setVisibility(View.GONE);
            alarmTypeSpinnerLinearLayout.setVisibility(View.GONE);
            notification.getAttributes().remove("alarms");
        }
    }

    /**
     * Falls back to index 0 when the type is null or not among types, and writes that key back, so
     * types must not be empty. The alarm section is refreshed first, using the type as it was
     * before this default.
     */
    public void setupTypeSpinner(List<NotificationParser> types) {
        refreshAlarmSection();
        int selected = 0;
        if (notification.getType() != null) {
            for (int i = 0, count = types.size(); i < count; i++) {
                if (types.get(i).getKey().equals(notification.getType())) {
                    selected = i;
                    break;
                }
            }
        }
        spinner.setItems(types);
        spinner.setSelectedIndex(selected);
        notification.setType(types.get(selected).getKey());
        // Each later selection stores the new key and reruns refreshAlarmSection to show or hide
        // the alarm list.
        spinner.setOnItemSelectedListener((view, position, id, item1) -> {
            notification.setType(((NotificationParser) item1).getKey());
            refreshAlarmSection();
        });
    }

    /**
     * A calendar id of 0, or an id not found in calendars, selects index 0. This default is not
     * written back; the notification's id changes only when the user picks an item.
     */
    public void setupCalendarSpinner() {
        int selected = 0;
        if (notification.getCalendarId() != 0) {
            for (int i = 0, count = calendars.size(); i < count; i++) {
                if (calendars.get(i).getId() == notification.getCalendarId()) {
                    selected = i;
                    break;
                }
            }
        }
        spinnerCalendar.setItems(calendars);
        spinnerCalendar.setSelectedIndex(selected);
        spinnerCalendar.setOnItemSelectedListener((view, position, id, item1) -> notification.setCalendarId(((Calendar) item1).getId()));
    }
}
