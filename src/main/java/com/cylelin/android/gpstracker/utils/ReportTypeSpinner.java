/*
 * Fills a spinner with seven fixed report names and tells the listener of each choice, flagging
 * Route and Position reports as needing an extra parameter.
 */
package com.cylelin.android.gpstracker.utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeSpinner {

    public ReportTypeSpinner(MaterialSpinner reportSpinner, ReportSelectionListener listener, boolean selectFirst) {

        List<String> reportTypes = new ArrayList<>();
        reportTypes.add("Event");
        reportTypes.add("Summary Report");
        reportTypes.add("Summary (Days)");
        reportTypes.add("Stop Report");
        reportTypes.add("Trip Report");
        reportTypes.add("Route Report");
        reportTypes.add("Position Report");

        reportSpinner.setItems(reportTypes);
        reportSpinner.setOnItemSelectedListener((view, position, id, item) -> {
            String typeString = (String) item;
            listener.onReportSelected(typeString, isRouteOrPositionReport(typeString));
        });

        if (selectFirst) {
            // Preselects index 1, Summary Report rather than Event, and passes false since it is
            // neither Route nor Position.
            reportSpinner.setSelectedIndex(1);
            listener.onReportSelected(reportTypes.get(1), false);
        }
    }


    private boolean isRouteOrPositionReport(String selectedReportType) {
        // Matches exact names, so a renamed entry in the list above must be renamed here too.
        return (selectedReportType.equals("Route Report") || selectedReportType.equals("Position Report"));
    }

    public interface ReportSelectionListener {
        void onReportSelected(String type, boolean hasAdditionalParam);
    }
}
