/*
 * Binds report rows of several model types to a single layout, choosing what to show from the
 * item's exact runtime class: summary, trip, stop, event or position. The constructor indexes the
 * given devices by id so that event and position rows can show a device name. Every value goes
 * through UnitFormatter with the stored user, so distances, speeds, fuel amounts and times follow
 * that user's settings. Each branch fills or hides only the views its report type uses.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.BaseReport;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class ReportQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * The user whose unit and time settings are passed to every UnitFormatter call.
     */
    private User user;
    /**
     * Devices keyed by id. If two devices share an id, the later one in the constructor list
     * replaces the earlier one.
     */
    private HashMap<Long, Device> devices = new HashMap<>();

    public ReportQuickAdapter(List<T> data, User user, int layoutId, List<Device> devices) {
        super(layoutId, data);
        for (Device device : devices)
            this.devices.put(device.getId(), device);
        this.user = user;
    }

    /**
     * Formats end minus start as hours and leftover minutes, dropping seconds. For example,
     * 5,400,000 ms gives 1 hour and 90 total minutes, and 90 % 60 = 30, so the result is "01h:
     * 30m". Hours are not wrapped at 24.
     */
    private String formatDuration(DateTime end_date, DateTime start_date) {
        long diff = end_date.getMillis() - start_date.getMillis();
        // whole hours and the minutes left over within the last hour
        return String.format("%02dh: %02dm",
                TimeUnit.MILLISECONDS.toHours(diff),
                TimeUnit.MILLISECONDS.toMinutes(diff) % TimeUnit.HOURS.toMinutes(1)
        );
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // getClass().equals matches only the exact class, so at most one branch runs. An item of
        // any other class, subclasses included, leaves the row as it was.
        if (item.getClass().equals(SummaryReport.class)) {
            SummaryReport summaryReport = (SummaryReport) item;
            helper.setText(R.id.txtName, ((BaseReport) item).getDeviceName());
            helper.setText(R.id.txtDistance, UnitFormatter.formatDistance(user, summaryReport.getDistance(), false));
            helper.setText(R.id.txtMaxSpeed, UnitFormatter.formatSpeed(user, summaryReport.getMaxSpeed(), false));
            helper.setText(R.id.txtFuel, UnitFormatter.formatFuel(user, summaryReport.getSpentFuel(), true));
            // Both time views are shown or hidden together on every bind, so a recycled row never
            // keeps times from an earlier summary.
            if (summaryReport.getStartTime() != null) {
                helper.setVisible(R.id.txtStartTime, true);
                helper.setVisible(R.id.txtEndTime, true);
                helper.setText(R.id.txtStartTime, UnitFormatter.formatDateTime(user, summaryReport.getStartTime()));
                helper.setText(R.id.txtEndTime, UnitFormatter.formatDateTime(user, summaryReport.getEndTime()));
            } else {
                helper.setVisible(R.id.txtStartTime, false);
                helper.setVisible(R.id.txtEndTime, false);
            }
        }

        if (item.getClass().equals(TripReport.class)) {
            TripReport tripReport = (TripReport) item;
            helper.setText(R.id.txtName, tripReport.getDeviceName());
            helper.setText(R.id.txtDistance, "Distance: " + UnitFormatter.formatDistance(user, tripReport.getDistance(), true));
            helper.setText(R.id.txtMaxSpeed, "Max Speed: " + UnitFormatter.formatSpeed(user, tripReport.getMaxSpeed(), false));
            helper.setText(R.id.txtAverageSpeed, "Average Speed: " + UnitFormatter.formatSpeed(user, tripReport.getAverageSpeed(), false));
            helper.setText(R.id.txtFuel, "Spent fuel: " + UnitFormatter.formatFuel(user, tripReport.getSpentFuel(), true));
            helper.setText(R.id.txtStartAddress, "Start Address: " + tripReport.getStartAddress());
            helper.setText(R.id.txtEndAddress, "End Address: " + tripReport.getEndAddress());
            helper.setText(R.id.txtStartTime, "Start Time: " + UnitFormatter.formatDateTime(user, tripReport.getStartTime()));
            helper.setText(R.id.txtEndTime, "End Time: " + UnitFormatter.formatDateTime(user, tripReport.getEndTime()));
            // Duration is end minus start run through formatDuration. The "duration" label comes
            // from string resources, while the other labels are literal text.
            helper.setText(R.id.tripDuration, mContext.getResources().getText(R.string.duration) + ": " + formatDuration(tripReport.getEndTime(), tripReport.getStartTime()));
        }

        if (item.getClass().equals(StopReport.class)) {
            StopReport stopReport = (StopReport) item;
            helper.setText(R.id.txtName, stopReport.getDeviceName());
            // Stop rows hide the distance, speed and fuel views, since they have no values for
            // them.
            helper.getView(R.id.txtDistance).setVisibility(View.GONE);
            helper.getView(R.id.txtMaxSpeed).setVisibility(View.GONE);
            helper.getView(R.id.txtAverageSpeed).setVisibility(View.GONE);
            helper.getView(R.id.txtFuel).setVisibility(View.GONE);
            helper.setText(R.id.txtAddress, "Address: " + stopReport.getAddress());
            helper.setText(R.id.txtStartTime, "Arrival Time: " + UnitFormatter.formatDateTime(user, stopReport.getStartTime()));
            helper.setText(R.id.txtEndTime, "Departure Time: " + UnitFormatter.formatDateTime(user, stopReport.getEndTime()));
            helper.setText(R.id.stopDuration, mContext.getResources().getText(R.string.duration) + ": " + formatDuration(stopReport.getEndTime(), stopReport.getStartTime()));
        }

        if (item.getClass().equals(Event.class)) {
            Event event = (Event) item;
            // The device name is looked up by the event's device id in the map built in the
            // constructor.
            helper.setText(R.id.txtName, devices.get(event.getDeviceId()).getName());
            helper.setText(R.id.txtEventType, "Event: " + event.getShowName());
            helper.setText(R.id.txtPingTime, "Ping Time: " + UnitFormatter.formatDateTime(user, event.getServerTime()));
            // The alarm type view is hidden at the start of each event bind and shown again only
            // in the alarm case.
            helper.getView(R.id.alarmType).setVisibility(View.GONE);
            String type = "";
            // With a null type the switch is skipped, and the details view keeps whatever
            // visibility it already had.
            if (event.getType() != null) {
                type = event.getType();
                // Each known type shows one detail line, read from the event by key. Any other
                // type hides the details view.
                switch (type) {
                    case "deviceRefuel":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        helper.setText(R.id.txtEventDetails, "Fuel Gain: " + UnitFormatter.formatFuel(user, event.getDouble("fuelGained"), true));
                        break;
                    case "deviceFuelDrop":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        helper.setText(R.id.txtEventDetails, "Fuel Drop: " + UnitFormatter.formatFuel(user, event.getDouble("fuelDropped"), true));
                        break;
                    case "alarm":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        helper.getView(R.id.alarmType).setVisibility(View.VISIBLE);
                        helper.setText(R.id.alarmType, "Type: " + event.getString("alarm"));
                        break;
                    case "deviceOverspeed":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        helper.setText(R.id.txtEventDetails, "Overspeed Value: " + UnitFormatter.formatSpeed(user, event.getDouble("speed"), false));
                        break;
                    case "deviceOverstay":
                        helper.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        // The overstayDetectTime value is labeled as minutes.
                        helper.setText(R.id.txtEventDetails, "Overstayed more than " + event.getInteger("overstayDetectTime") + " mins");
                        break;
                    default:
                        helper.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        break;
                }
            }

        }

        if (item.getClass().equals(Position.class)) {
            Position position = (Position) item;
            helper.setText(R.id.txtName, devices.get(position.getDeviceId()).getName());
            // The same formatter gets the key "distance" here and "totalDistance" for the
            // odometer, so one method serves both lines.
            helper.setText(R.id.txtDistance, "Distance: " + UnitFormatter.formatPositionDistance(user, position, "distance", true));
            helper.setText(R.id.txtSpeed, "Speed: " + UnitFormatter.formatPositionSpeed(user, position, false));
            helper.setText(R.id.txtOdometer, "Odometer: " + UnitFormatter.formatPositionDistance(user, position, "totalDistance", true));
            helper.setText(R.id.txtPingAddress, "Address: " + position.getAddress());
            helper.setText(R.id.txtLatitude, "Latitude: " + position.getLatitude());
            helper.setText(R.id.txtLongitude, "Longitude: " + position.getLongitude());
            helper.setText(R.id.txtPingTime, "Ping Time: " + UnitFormatter.formatPositionTime(user, position));
        }

    }
}
