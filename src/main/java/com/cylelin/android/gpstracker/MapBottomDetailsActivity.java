package com.cylelin.android.gpstracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormat;

import java.util.List;

/*
 *  Base of the map screens: the layout each screen names, the map settings kept in the default
 *  preferences, and the bottom sheet with the details of the device shown. Of the reports the screens
 *  only ask for today's summary (removeSummaryReports), the other report results are not shown.
 * */
public abstract class MapBottomDetailsActivity extends LocationPermissionActivity implements ReportView {

    private int layoutId;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private MapStyleOptions mapStyleOptions;
    private User user;
    private BottomSheetBehavior<View> bottomSheetBehavior;

    View bottomSheet;
    TextView detailsDeviceName;
    TextView detailsDuration;
    TextView detailsSpeed;
    TextView distance;
    TextView detailsTime;
    TextView detailsAddress;
    Button fuelButton;

    protected abstract void resolveLayoutId();

    // Called when the user drags the map
    public abstract void onMapSettingsChanged();

    protected abstract void requestFuelValue(Device device);

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("map_type", mapType).apply();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public MapStyleOptions getMapStyleOptions() {
        return mapStyleOptions;
    }

    public void loadMapPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mapType = prefs.getInt("map_type", GoogleMap.MAP_TYPE_NORMAL);
        trafficEnabled = prefs.getBoolean("map_traffic", false);
        String style = prefs.getString("map_style", null);
        mapStyleOptions = style != null ? new MapStyleOptions(style) : null;
    }

    // Start of today in the user's time zone (the start of today's summary)
    public DateTime getStartOfToday() {
        return DateTime.now(userTimeZone()).withTimeAtStartOfDay();
    }

    // The current time to the minute (the end of today's summary)
    public DateTime getTruncatedNow() {
        return DateTime.now(userTimeZone()).withSecondOfMinute(0).withMillisOfSecond(0);
    }

    private DateTimeZone userTimeZone() {
        return DateTimeZone.forTimeZone(UnitFormatter.getTimeZone(user));
    }

    // hideable, BottomSheetBehavior state and peek height in dp of the details sheet
    public void updateTrackingState(boolean hideable, int state, int peekHeight) {
        bottomSheetBehavior.setHideable(hideable);
        bottomSheetBehavior.setPeekHeight(dpToPx(peekHeight));
        bottomSheetBehavior.setState(state);
    }

    public void updateBottomSheetState() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // durationTitle names the time since the position's fix; positions of a played back path get no fuel button
    public void updateDetails(User user, Device device, String durationTitle, Position position, boolean fromPlayback) {
        detailsDeviceName.setText(device.getName());
        detailsDuration.setText(durationTitle + ": " + formatDuration(position.getFixTime()));
        detailsSpeed.setText(UnitFormatter.formatSpeed(user, position, false));
        detailsTime.setText(UnitFormatter.formatPositionTime(user, position));
        detailsAddress.setText(position.getAddress() != null ? position.getAddress() : "");
        fuelButton.setVisibility(fromPlayback ? View.GONE : View.VISIBLE);
        fuelButton.setOnClickListener(view -> requestFuelValue(device));
    }

    private String formatDuration(DateTime since) {
        if (since == null) return "";
        Period period = new Period(since, DateTime.now(), PeriodType.dayTime()).withSeconds(0).withMillis(0);
        return PeriodFormat.getDefault().print(period);
    }

    @Override
    public void setTripReports(List<TripReport> tripReports) {
    }

    @Override
    public void setStopReports(List<StopReport> stopReports) {
    }

    @Override
    public void setEvents(List<Event> events) {
    }

    @Override
    public void addEvents(List<Event> events) {
    }

    @Override
    public void addStopReports(List<StopReport> stopReports) {
    }

    @Override
    public void setRoutePositions(List<Position> positions) {
    }

    @Override
    public void addTripReports(List<TripReport> tripReports) {
    }

    @Override
    public void removeEvents(List<Event> events) {
    }

    @Override
    public void addRoutePositions(List<Position> routePositions) {
    }

    @Override
    public void addSummaryReports(List<SummaryReport> summaryReports) {
    }

    @Override
    public void updateTripReports(List<TripReport> tripReports) {
    }

    @Override
    public void updateSummaryReports(List<SummaryReport> summaryReports) {
    }

    @Override
    public void updateStopReports(List<StopReport> stopReports) {
    }

    @Override
    public void updateRoutePositions(List<Position> routePositions) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMapPreferences();
        resolveLayoutId();
        setContentView(layoutId);
        ButterKnife.bind(this);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
    }
}
