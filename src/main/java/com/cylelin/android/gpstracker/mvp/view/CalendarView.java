/*
 * Receives calendar lists for display, either as a full replacement or as updates to entries.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Calendar;

import java.util.List;

public interface CalendarView extends BaseView {

    void setCalendars(List<Calendar> calendars);

    void updateCalendars(List<Calendar> calendars);
}
