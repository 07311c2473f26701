/*
 * Receives report results for display, with one group of callbacks per report kind: trips, stops,
 * events, route positions and summaries. Each kind can be replaced, extended or updated with a
 * list, but not every kind has every operation. Summaries have no set call, events have no update
 * call, and only events and summaries can be removed.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;

import java.util.List;

public interface ReportView extends BaseView {

    void setTripReports(List<TripReport> tripReports);

    void setStopReports(List<StopReport> stopReports);

    void setEvents(List<Event> events);

    void addEvents(List<Event> events);

    void addStopReports(List<StopReport> stopReports);

    void setRoutePositions(List<Position> positions);

    void addTripReports(List<TripReport> tripReports);

    void removeEvents(List<Event> events);

    void addRoutePositions(List<Position> routePositions);

    void addSummaryReports(List<SummaryReport> summaryReports);

    void updateTripReports(List<TripReport> tripReports);

    void updateSummaryReports(List<SummaryReport> summaryReports);

    void removeSummaryReports(List<SummaryReport> summaryReports);

    void updateStopReports(List<StopReport> stopReports);

    void updateRoutePositions(List<Position> routePositions);
}
