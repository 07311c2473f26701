/*
 * Shows one tracked device on a Google map and switches between live following and replay of its
 * route history, while also sending device commands, toggling parking mode and showing today's
 * fuel use. onCreate injects the presenters, parses the device from the injected Gson, wires the
 * buttons and attaches itself as view; setupMap then sets up the map and the tracking presenter
 * for live updates. The history flow runs from the date picker to onDateTimeSelected and
 * loadHistoryRange, then to showPlaybackHistory, which draws speed-coloured polylines and markers.
 * The play button and seek bar step through positions with showPathPosition, addPathMarker and a
 * Handler-posted runnable. onPlaybackFinished tears playback down and restores live mode;
 * currentPosition, previousPosition, playbackData, the handler pair and the isPaused and
 * pathLoaded flags are shared across these steps.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerMapPerDeviceComponent;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.EventModule;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.LocationModule;
import com.cylelin.android.gpstracker.di.ReportModule;
import com.cylelin.android.gpstracker.di.RouteModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModule;
import com.cylelin.android.gpstracker.adapters.StopInfoWindowAdapter;
import com.cylelin.android.gpstracker.adapters.DistanceInfoWindowAdapter2;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.SimpleView;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.mvp.view.DeviceView;
import com.cylelin.android.gpstracker.mvp.view.LocationView;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.fragments.MySupportMapFragment;
import com.cylelin.android.gpstracker.fragments.DeviceCommandsFragment;
import com.cylelin.android.gpstracker.fragments.DateIntervalFragment;
import com.cylelin.android.gpstracker.holders.DialogRangeBarViewHolder;
import com.cylelin.android.gpstracker.mvp.model.BaseReport;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.MarkerItem;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.MarkerIconNames;
import com.cylelin.android.gpstracker.utils.IsoDateFormatter;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.views.BoxedVerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the view for the location, playback, command, tracking, device and report presenters,
 * so most public methods here are callbacks those presenters invoke with their results.
 */
public class MapPerDeviceActivity extends MapBottomDetailsActivity implements LocationView, SimpleView,
        PlaybackView, CommandView, PositionView, DeviceView, ReportView, BaseActivity.DateTimeRangeListener {

    private GoogleMap googleMap;
    private Device device;

    @Inject
    public User user2;

    @Inject
    public AppStates appState;

    /**
     * Draws and moves the device marker, polls for live positions and decides whether the camera
     * follows the marker; playback and live mode both drive this same instance.
     */
    @Inject
    public TrackingPresenter pathController;

    /**
     * Parses the Device passed to this screen and turns it back into JSON when the report screen
     * is opened.
     */
    @Inject
    public com.google.gson.Gson args;

    @Inject
    public LocationPresenter liveTracker;

    @Inject
    public PlaybackPresenter routeManager;

    @Inject
    public CommandPresenter commandManager;

    @Inject
    public SendCommandPresenter commandSender;

    @Inject
    public DevicePresenter parkingManager;

    @Inject
    public ReportPresenter fetchRequest;

    FloatingActionButton currentButton;
    FloatingActionButton pathButton;
    FloatingActionButton pathSpeedButton;
    LinearLayout radarLocButton;
    FloatingActionButton shareLocationButton;
    FloatingActionButton callDriverButton;
    FloatingActionButton eventButton;
    FloatingActionButton fetchCommandsButton;
    FloatingActionButton mapTypeButton;
    FloatingActionButton parkingButton;
    BoxedVerticalSeekBar pathBoxedVerticalSeekBar;
    FloatingActionButton pathAnimationButton;
    TextView deviceName;
    LinearLayout backButton;

    /**
     * Base value in milliseconds for animationDelay; each speed level subtracts from it in
     * applySpeedLevel.
     */
    long defaultInterval = 1800L;
    long animationDelay;
    /**
     * Base value in milliseconds for playbackDelay, the delay used when the playback runnable is
     * posted.
     */
    int defaultDelay = 1800;
    int playbackDelay;
    /**
     * Amount taken off both delays for each speed level above the first.
     */
    int speedStep = 300;
    /**
     * One-based speed level that is committed; the dialog's range bar uses zero-based pin indexes,
     * so it is shifted by one each way.
     */
    int selectedSpeed = 1;
    /**
     * Zero-based pin index picked in the speed dialog; it is only applied when Update is pressed.
     */
    int seekValue = 0;
    int pathIndex = 0;
    /**
     * Running distance for the marker path since the last showPathPosition call, which resets it
     * to zero.
     */
    double distanceTravelled = 0.0D;
    Position previousPosition = null;
    /**
     * Stays null until showPathPosition first runs, because resetPlaybackHandler is what creates
     * the handler and runnable.
     */
    Handler playbackHandler = null;
    Runnable playbackRunnable = null;
    Position currentPosition = null;
    org.joda.time.DateTime fromDate = null;
    org.joda.time.DateTime toDate = null;
    /**
     * True while replay is stopped; togglePathAnimation flips it and jumpToPathIndex forces it to
     * true.
     */
    boolean isPaused = false;
    /**
     * Set once a start position for the current history has been shown; showPlaybackHistory clears
     * it so the first tap on the play button begins from index zero instead of toggling.
     */
    boolean pathLoaded = false;
    PlayBackHistoryData playbackData;
    DialogRangeBarViewHolder speedDialogHolder;
    TextView totalDistance;
    Location lastLocation;
    /**
     * Info-window adapter kept so showLocation can pass it new phone locations; it is cleared
     * whenever a new history is shown.
     */
    DistanceInfoWindowAdapter2 markerRenderer;

    TextView lastPingAddress;
    /**
     * Stops location updates from being attached twice; initProgressDialog clears it again.
     */
    boolean isRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Injection has to finish before anything below reads user2, args or a presenter, since
        // all of them are filled by the component built here.
        AppComponent appComponent = ((GPSTrackerApplication) this.getApplication()).getAppComponent();
        DaggerMapPerDeviceComponent.builder()
                .appComponent(appComponent)
                .stateModule(new StateModule())
                .locationModule(new LocationModule())
                .routeModule(new RouteModule())
                .deviceRepositoryModule(new DeviceRepositoryModule())
                .tripRepositoryModule(new TripRepositoryModule())
                .geofenceModule2(new GeofenceModule2())
                .eventModule(new EventModule())
                .reportModule(new ReportModule())
                .build()
                .inject(this);
        saveUser(appComponent, user2);
        device = parseData(args, Device.class);
        // The map arrives asynchronously, so googleMap stays null until setupMap runs; code that
        // touches it checks for null or runs only after a path has loaded.
        final MySupportMapFragment mapFragment = (MySupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this::setupMap);
        }

        deviceName.setText(device.getName() + "");
        backButton.setOnClickListener(v -> {
            finish();
        });

        // Visibility is decided from flags on the device and the user; setPlaybackPlaying(false)
        // applies the same rules again when playback ends.
        if (!device.getBoolean("commandPermission")) makeViewInvisible(fetchCommandsButton);

        if (user2.getBoolean("ui.disableReport")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
        }
        if (user2.getBoolean("ui.trackingOnly")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
            makeViewInvisible(parkingButton);
            makeViewInvisible(fetchCommandsButton);

        }

        currentButton.setOnClickListener((view) -> {
            System.out.println("current button clicked");
            // The current-position button ends any playback and goes back to live tracking.
            onPlaybackFinished();
        });

        // Follow mode and stop markers are switched on before the date picker opens, so the
        // history that is loaded draws with both.
        pathButton.setOnClickListener((view) -> {
            pathController.setFollow(true);
            routeManager.setStopsEnabled(true);
            showDateIntervalPicker();
        });

        pathSpeedButton.setOnClickListener((view) -> showSpeedDialog());
        shareLocationButton.setOnClickListener((view) -> sharePosition());
        callDriverButton.setOnClickListener((view) -> {
            if (device.getContact() == null) {
                showInfoMessage("No Contact Number found!");
            } else dialNumber(device.getContact());
        });
        fetchCommandsButton.setOnClickListener((view) -> commandManager.loadDevice(device));
        // Centres on the latest loaded position, falls back to the last replayed point, and does
        // nothing if neither exists; the camera animation lasts 2000 ms.
        radarLocButton.setOnClickListener((view) -> {
            pathController.setFollow(true);
            GoogleMap map = googleMap;
            if (map != null) {
                LatLng target;
                if (currentPosition != null) {
                    target = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());
                } else {
                    if (previousPosition == null) return;
                    target = new LatLng(previousPosition.getLatitude(), previousPosition.getLongitude());
                }
                map.animateCamera(CameraUpdateFactory.newLatLng(target), 2000, null);
            }
        });
        eventButton.setOnClickListener(view -> openActivityWithStrings(args.toJson(device, Device.class), null,
                ReportActivity.class, false));
        updateMapTypeIcon();
        mapTypeButton.setOnClickListener((view) -> toggleMapType());

        setUser(user2);
        // Presenters are attached last, after every listener and visibility rule is in place, so
        // early callbacks find the views ready.
        updateTrackingState(false, View.INVISIBLE, 48);
        attachPresenters();
        updateParkingButton();
    }

    @Override
    protected void onDestroy() {
        // The pending playback callback is removed first so it cannot fire on views that are being
        // torn down; then each presenter is detached or disposed.
        cancelPlaybackHandler();
        liveTracker.detachView();
        routeManager.dispose();
        pathController.stopPolling();
        commandManager.dispose();
        commandSender.dispose();
        parkingManager.cancel();
        fetchRequest.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Position position = currentPosition;
        if (position != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(position.getLatitude(), currentPosition.getLongitude())));
        }
    }

    private void toggleMapType() {
        // Cycles normal to hybrid and hybrid to normal, and resets any other type to normal; the
        // button icon always shows the type the next tap will select.
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL ||
                getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
            if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                setMapType(GoogleMap.MAP_TYPE_HYBRID);
                mapTypeButton.setImageResource(R.drawable.normal_map);
            } else if (getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
                setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mapTypeButton.setImageResource(R.drawable.satellite_map);
            }
        } else {
            setMapType(GoogleMap.MAP_TYPE_NORMAL);

            mapTypeButton.setImageResource(R.drawable.satellite_map);
        }

        // The choice is stored through setMapType even before the map is ready; setupMap reads it
        // back later with getMapType.
        GoogleMap map = googleMap;
        if (map != null) {
            map.setMapType(getMapType());
        }
    }

    private void showDateIntervalPicker() {
        DateIntervalFragment intervalPickerFragment = DateIntervalFragment.newInstance();
        // The interval options depend on the user's settings; the callback passes the chosen range
        // back into this activity.
        intervalPickerFragment.setOptions(UnitFormatter.getDateIntervalOptions(user2));
        intervalPickerFragment.setCallback(new DateIntervalCallback(this, intervalPickerFragment));
        showFragment(intervalPickerFragment);
    }

    /**
     * Gives the same icon rule as toggleMapType for the type stored at start-up.
     */
    private void updateMapTypeIcon() {
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL)
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        else mapTypeButton.setImageResource(R.drawable.normal_map);
    }

    private void showSpeedDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_seek_bar, null);
        speedDialogHolder = new DialogRangeBarViewHolder(dialogView);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setView(dialogView);
        setTextViewValue(speedDialogHolder.getDialogHeader(), "Select speed");
        // The pin is placed from the committed level, for example level 3 puts it at index 2.
        speedDialogHolder.getRangeBar().setSeekPinByIndex(selectedSpeed - 1);
        // Moving the pin only records the index; nothing changes until Update is pressed.
        speedDialogHolder.getRangeBar().setOnRangeBarChangeListener((rangeBar, leftPinIndex, rightPinIndex,
                                                                     leftPinValue, rightPinValue) -> seekValue = rightPinIndex);
        speedDialogHolder.getBtnUpdate().setOnClickListener((view) -> {
            // Converts the zero-based pin index back to a one-based level before it is applied.
            selectedSpeed = seekValue + 1;
            applySpeedLevel(selectedSpeed);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void attachPresenters() {
        // The playback presenter needs the user and device before loadRange is called on it.
        routeManager.attachView(this);
        routeManager.setUser(user2);
        routeManager.setDevice(device);
        pathController.setView((PositionView) this);
        commandManager.attachView(this);
        commandSender.attachView(this);
        parkingManager.setView(this);
        fetchRequest.setView(this);
    }

    private void stopPathAnimation() {
        cancelPlaybackHandler();
        pathAnimationButton.setImageResource(R.drawable.play);
    }

    private void startPathAnimation() {
        pathController.setFollow(true);
        // Called only once pathLoaded is true, which means showPathPosition has already created
        // the handler and runnable.
        playbackHandler.postDelayed(playbackRunnable, playbackDelay);
        pathAnimationButton.setImageResource(R.drawable.pause);
    }

    private void togglePathAnimation() {
        // XOR with true flips the flag, so each tap alternates between pausing and resuming.
        isPaused ^= true;
        if (isPaused) stopPathAnimation();
        else startPathAnimation();
    }

    private void cancelPlaybackHandler() {
        Handler handler = playbackHandler;
        // Both checks are needed because the pair is null until the first path position is shown.
        if (handler != null && playbackRunnable != null) {
            handler.removeCallbacks(playbackRunnable);
        }
    }

    private void resetPlaybackSpeed() {
        // Goes back to level 1, where both delays are 1800 ms.
        animationDelay = defaultInterval;
        playbackDelay = defaultDelay;
        selectedSpeed = 1;
    }

    private ExtraPolyline createPolyline(List<Position> positions, int color) {
        com.github.bkhezry.extramaputils.builder.ExtraPolylineBuilder builder = new com.github.bkhezry.extramaputils.builder.ExtraPolylineBuilder();
        // The presenter turns the positions into LatLng points; stroke width is 3 dp converted to
        // pixels.
        builder.setPoints(routeManager.toLatLngs(positions));
        builder.setStrokeColor(color);
        builder.setStrokeWidth(dpToPx(3.0F));
        return builder.build();
    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData data) {
        // Dropped so that location updates stop reaching an adapter that belongs to the previous
        // view.
        markerRenderer = null;
        playbackData = data;
        setupPathSeekBar();
        resetPlaybackSpeed();
        makeViewVisible(totalDistance);
        totalDistance.setText("Total : " + UnitFormatter.formatDistance(data.getDistanceUnit(),
                data.getTotalDistanceTravelled(), false));
        // Clearing pathLoaded and isPaused makes the next play tap start fresh from the first
        // position.
        pathLoaded = false;
        isPaused = false;

        GoogleMap gMap = googleMap;
        if (gMap != null) {
            // Removes the markers and lines from earlier live tracking or an earlier history
            // before the new route is drawn.
            gMap.clear();
            gMap.setTrafficEnabled(false);
            gMap.setMapType(getMapType());
        }

        // A line needs at least two points, so with one position or none only the markers below
        // are added.
        if (data.getListSize() > 1) {
            double speedLimit = device.getDouble("speedLimit");
            List<PositionsWithTheirSpeed> speedBasedPositionList = routeManager.splitBySpeed(data.getPositions(),
                    speedLimit);
            List<ExtraPolyline> polylineList = new ArrayList<>();
            int gogreen = androidx.core.content.ContextCompat.getColor(this, R.color.green_dark);
            // A speed limit of 0 means none is set, so only the first group returned by
            // splitBySpeed is drawn, in green.
            if (speedLimit == 0) {
                polylineList.add(createPolyline(speedBasedPositionList.get(0).getPositions(), gogreen));
            } else {
                // Each group becomes its own line, green when inside the limit and red when over
                // it, so speeding stretches stand out along the route.
                for (PositionsWithTheirSpeed speedBasedPosition : speedBasedPositionList) {
                    int color = speedBasedPosition.isWithinSpeedLimit() ? androidx.core.content.ContextCompat.getColor(this, R.color.green_dark)
                            : androidx.core.content.ContextCompat.getColor(this, R.color.red);
                    polylineList.add(createPolyline(speedBasedPosition.getPositions(), color));
                }
            }
            com.github.bkhezry.extramaputils.builder.ViewOptionBuilder polylineOptions = new com.github.bkhezry.extramaputils.builder.ViewOptionBuilder();
            // forceCenterMap is false so drawing the lines leaves the camera where it is.
            polylineOptions.withForceCenterMap(false);
            polylineOptions.withPolylines(polylineList.toArray(new ExtraPolyline[0]));
            com.github.bkhezry.extramaputils.utils.MapUtils.showElements(polylineOptions.build(), googleMap, this);
        }
        if (data.getStartAndEndMarkerOptions() != null) {
            googleMap.addMarker(data.getStartAndEndMarkerOptions().getStartMarkerOptions());
            googleMap.addMarker(data.getStartAndEndMarkerOptions().getEndMarkerOptions());
        }
        if (data.getStoppedMarkerItems() != null) {
            googleMap.setInfoWindowAdapter(new StopInfoWindowAdapter(this));
            // Each stop marker keeps its info-window data in its tag, which StopInfoWindowAdapter
            // can read.
            for (MarkerItem item : data.getStoppedMarkerItems()) {
                googleMap.addMarker(item.getMarkerOptions()).setTag(item.getStopInfoWindowData());
            }
            // Markers with a tag open their info window; untagged ones such as start and end show
            // their title as a warning, and returning true stops the map's default click handling.
            googleMap.setOnMarkerClickListener(marker -> {
                if (marker.getTag() != null) {
                    marker.showInfoWindow();
                } else showWarningMessage(marker.getTitle());
                return true;
            });
        }
        // Map type and style are set again after drawing so the route is shown with the user's
        // chosen appearance.
        if (gMap != null) {
            gMap.setMapType(getMapType());
            gMap.setMapStyle(getMapStyleOptions());
        }
        pathAnimationButton.setOnClickListener((view) -> {
            // Before any position is shown the first tap displays index 0 and begins playback;
            // after that each tap pauses or resumes.
            if (pathLoaded) togglePathAnimation();
            else {
                showPathPosition(0, true);
                resumePlayback();
                pathAnimationButton.setImageResource(R.drawable.pause);
                makeViewVisible(pathSpeedButton);
                makeViewVisible(totalDistance);
            }
        });
    }

    private void setupPathSeekBar() {
        // The seek bar runs over position indexes, so 50 positions give values 0 through 49 in
        // steps of 1.
        pathBoxedVerticalSeekBar.setMax(playbackData.getListSize() - 1);
        pathBoxedVerticalSeekBar.setStep(1);
        pathBoxedVerticalSeekBar.setValue(0);
        pathBoxedVerticalSeekBar.setOnBoxedPointsChangeListener(new PathSeekBarListener(this));
    }

    private void resumePlayback() {
        // Only the first step is posted here; any later steps depend on the runnable.
        playbackHandler.postDelayed(playbackRunnable, playbackDelay);
    }

    /**
     * Asks for today's summary report for this one device, from the start of today up to now with
     * no period and no filter; the result comes back through removeSummaryReports.
     */
    private void requestDeviceCommands(Device device) {
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(device.getId());
        fetchRequest.reset();
        fetchRequest.setDeviceIds(deviceIds);
        fetchRequest.setFromDate(IsoDateFormatter.formatIso8601(getStartOfToday()));
        fetchRequest.setToDate(IsoDateFormatter.formatIso8601(getTruncatedNow()));
        fetchRequest.setPeriod(null);
        fetchRequest.setFilterEnabled(false);
        fetchRequest.loadSummary("application/json");
    }

    void jumpToPathIndex(int value) {
        // Seeking pauses a running replay, so the runnable does not move the marker away from the
        // chosen index.
        if (!isPaused) {
            stopPathAnimation();
            isPaused = true;
        }
        pathController.clear();
        // Shows the chosen position without following, which keeps the camera where the user left
        // it.
        showPathPosition(value, false);
    }

    // Each higher speed level shortens the marker animation and the playback step delay
    void applySpeedLevel(int speedViaSeekBarToUse) {
        // Moves to a zero-based level: levels 0, 1, 2 and 3 take off 0, 100, 200 and 300, while
        // level 4 takes off 500 instead of 400. So both delays become 1800, 1400, 1000, 600 and
        // 100 ms for levels 1 to 5.
        speedViaSeekBarToUse = speedViaSeekBarToUse - 1;
        Log.i("speedViaSeekBarToUse: ", "" + speedViaSeekBarToUse);
        int delayReduction;
        if (speedViaSeekBarToUse == 4) delayReduction = speedViaSeekBarToUse * 100 + 100;
        else delayReduction = speedViaSeekBarToUse * 100;
        animationDelay = defaultInterval - (speedStep * speedViaSeekBarToUse + delayReduction);
        playbackDelay = defaultDelay - (speedStep * speedViaSeekBarToUse + delayReduction);
    }

    @Override
    public void onLocationGranted() {
        // Guards against starting location updates twice when permission is granted again.
        if (!isRegistered) {
            liveTracker.attachView(this);
            liveTracker.startLocationUpdates();
        }
        isRegistered = true;
    }

    @Override
    public void onMapSettingsChanged() {
        // Stops the camera from following once the user changes the map while replay is paused or
        // a position is shown.
        if (isPaused || currentPosition != null)
            pathController.setFollow(false);
    }

    @Override
    protected void resolveLayoutId() {
        setLayoutId(R.layout.activity_map_per_device);
    }


    @Override
    public void setCommands(List<Command> commands) {
        DeviceCommandsFragment commandsFragment = DeviceCommandsFragment.newInstance();
        commandsFragment.setCommands(commands);
        // The chosen command is tagged with this device's id before it is sent, and the list
        // closes once it has been sent.
        commandsFragment.setOnCommandSelectedListener(command -> {
            command.setDeviceId(device.getId());
            commandSender.setCommand(command);
            commandSender.execute();
            dismissFragment(commandsFragment);
        });
        showFragment(commandsFragment);
    }

    @Override
    public void showAddress(Address address) {
    }

    @Override
    public void showLocation(final Location location) {
        // A new phone location is stored and, if a distance adapter is active, passed to it so its
        // info windows can measure from it.
        if (location != null) {
            lastLocation = location;
            if (markerRenderer != null) {
                markerRenderer.setLocation(location);
            }
        } else showWarningMessage("Current location not available, enable GPS!");
    }

    @Override
    public void onDateTimeSelected(CustomDateTimeInterval selectedDateTimeInterval) {
        fromDate = selectedDateTimeInterval.getFrom();
        toDate = selectedDateTimeInterval.getTo();
        // Rejects a range whose start is after its end.
        if (fromDate.getMillis() > toDate.getMillis()) {
            showDefaultMessage("From date is larger than To date!");
            return;
        }
        org.joda.time.Duration interval = new org.joda.time.Duration(fromDate, toDate);
        // getStandardDays drops any part of a day, so 7 days 23 hours counts as 7 and is allowed,
        // while 8 days is refused.
        long days = interval.getStandardDays();
        if (days > 7) {
            showWarningMessage("Can't fetch data more than 7 days");
            return;
        }
        loadHistoryRange(fromDate, toDate);
    }

    void loadHistoryRange(org.joda.time.DateTime from, org.joda.time.DateTime to) {
        // Live polling and any earlier route request are stopped before the new range is asked
        // for, so live positions cannot land in the middle of the history; the presenter returns
        // the result through showPlaybackHistory.
        currentPosition = null;
        pathController.stopPolling();

        routeManager.dispose();
        pathController.reset();
        cancelPlaybackHandler();
        routeManager.loadRange(device, from, to);
    }

    private synchronized void showPathPosition(int index, boolean shouldFollow) {
        // The distance resets and previousPosition is set to the chosen point, so this first
        // marker adds no distance.
        pathIndex = index;
        distanceTravelled = 0;
        previousPosition = playbackData.getPositions().get(pathIndex);
        String dialogTitle = formatPositionTitle(previousPosition);
        playbackData.setFirstHistoryMarkerOption(pathController.createMarkerOptions(dialogTitle, previousPosition));
        addPathMarker(shouldFollow, playbackData.getFirstHistoryMarkerOption(), previousPosition, dialogTitle);
        // A new handler and runnable are made for every start point, so the runnable carries this
        // call's follow setting.
        resetPlaybackHandler(shouldFollow);
        pathLoaded = true;
    }

    /**
     * Shares the activity's lock with showPathPosition and resetPlaybackHandler, so a marker
     * update cannot run while the start point or handler is being replaced.
     */
    synchronized void addPathMarker(boolean shouldFollow, MarkerOptions markerOptions, Position position, String markerTitle) {
        // Passing true here skips the info-window swap in onPositionLoaded during replay.
        onPositionLoaded("Ping Duration", position, true);
        String title = markerTitle == null ? formatPositionTitle(position) : markerTitle;
        pathController.update(user2, title, markerOptions,
                null, new LatLng(position.getLatitude(), position.getLongitude()), animationDelay, false, shouldFollow);
        // Adds the distance from previousPosition to this position and shows the total in the
        // playback data's distance unit.
        distanceTravelled += UnitFormatter.distanceBetween(previousPosition, position, false);
        distance.setText(UnitFormatter.formatDistance(playbackData.getDistanceUnit(), distanceTravelled, true));
    }

    @Override
    public void onDeviceAdded(Device device) {
    }

    @Override
    public void onDeviceUpdated(Device updatedDevice) {
        // Only parkingMode is copied from the update; the rest of the device here is kept
        // unchanged.
        device.set("parkingMode", updatedDevice.getBoolean("parkingMode"));
        updateParkingButton();
    }

    private void updateParkingButton() {
        parkingButton.setImageResource(device.getBoolean("parkingMode") ? R.drawable.parking_mode_on : R.drawable.parking_mode_off);
        // The listener reads the flag when tapped, so it always sees the value last set by
        // onDeviceUpdated.
        parkingButton.setOnClickListener(view -> confirmParkingMode(device.getBoolean("parkingMode")));
    }

    protected void confirmParkingMode(boolean parkingEnabled) {
        // Builds a title such as Disable Parking Mode?, whose first word becomes the confirm
        // button's label.
        String actionTitle = (parkingEnabled ? "Disable" : "Enable") + " Parking Mode?";
        showChoiceDialog(actionTitle, "Works only if you are eligible for it.",
                actionTitle.split(" ")[0], "Cancel", (dialog) -> {
                    dialog.dismiss();
                    parkingManager.setDevice(device);
                    // Asks for the opposite of the current state; the screen changes only when
                    // onDeviceUpdated reports the new device.
                    parkingManager.setParkingMode(!parkingEnabled);
                }, Dialog::dismiss);
    }

    @Override
    public void onDeviceDeleted(Device device) {
    }

    @Override
    public void onHistoryDeleted(Device device) {
    }

    @Override
    public void onPositionReceived(Position position) {
    }

    @Override
    public void showError(String message) {
        showWarningMessage(message);
    }

    @Override
    public void onPositionLoaded(String deviceName, Position position, boolean shouldFollow) {
        Position pos = position;
        // Positions that are not followed get a distance info window built from the last phone
        // location; returning false also lets the map run its default click handling.
        if (!shouldFollow) {
            markerRenderer = new DistanceInfoWindowAdapter2(this, lastLocation, user2);
            googleMap.setInfoWindowAdapter(markerRenderer);
            googleMap.setOnMarkerClickListener(marker -> {
                marker.showInfoWindow();
                return false;
            });
        }
        updateDetails(user2, device, deviceName, pos, shouldFollow);
        currentPosition = pos;
        // The commands button shows a lock that reflects the position's blocked attribute.
        fetchCommandsButton.setImageResource(position.getBooleanValue("blocked") ? R.drawable.lock_white : R.drawable.lock_open_white);
        lastPingAddress.setText(position.getAddress()+"");
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void setPlaybackPlaying(boolean isPlaying) {
        // Set to play in both states, because a new or finished replay starts out paused.
        pathAnimationButton.setImageResource(R.drawable.play);
        if (isPlaying) {
            makeViewVisible(pathSpeedButton);
            makeViewVisible(pathAnimationButton);
            makeViewVisible(pathBoxedVerticalSeekBar);
            makeViewVisible(totalDistance);
            makeViewGone(callDriverButton);
            makeViewGone(eventButton);
            makeViewInvisible(fetchCommandsButton);
        } else {
            makeViewGone(pathSpeedButton);
            makeViewGone(pathAnimationButton);
            makeViewGone(pathBoxedVerticalSeekBar);
            makeViewVisible(callDriverButton);
            makeViewVisible(eventButton);
            if (device.getBoolean("commandPermission")) {
                makeViewVisible(fetchCommandsButton);
            }
            if (user2.getBoolean("ui.disableReport")) {
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
            }
            if (user2.getBoolean("ui.trackingOnly")) {
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
                makeViewInvisible(parkingButton);
                makeViewInvisible(fetchCommandsButton);
            }
            makeViewGone(totalDistance);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void initProgressDialog() {
        // Clearing the flag lets a later onLocationGranted attach location updates again.
        isRegistered = false;
        liveTracker.detachView();
    }

    protected void setupMap(GoogleMap googleMap1) {
        this.googleMap = googleMap1;
        if (this.googleMap != null) {
            // Padding keeps the map's own controls and camera centre clear of the top and side
            // edges.
            googleMap1.setPadding(dpToPx(10.0F), dpToPx(72.0F), dpToPx(10.0F), dpToPx(5.0F));
            googleMap1.getUiSettings().setZoomControlsEnabled(true);
            googleMap1.getUiSettings().setCompassEnabled(true);
            googleMap1.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap1.getUiSettings().setMapToolbarEnabled(true);
            googleMap1.setTrafficEnabled(isTrafficEnabled());
            googleMap1.setMapStyle(getMapStyleOptions());
            googleMap1.setMapType(getMapType());
            // The tracking presenter gets the map and is reset before its user, device and refresh
            // interval are set, which prepares it for live mode.
            pathController.setMap(googleMap1);
            pathController.reset();
            pathController.setIdleCheckEnabled(true);
            pathController.setUser(user2);
            pathController.setDevice(device);
            pathController.setRefreshInterval(device.getId());
        }
    }

    @Override
    public void showConfirm(String title, String message) {
        // Hides the speed control before the confirmation is shown.
        makeViewGone(pathSpeedButton);
        showInfo(title, message);
    }

    @Override
    public void addCommands(List<Command> commands) {
    }

    @Override
    public void removeCommands(List<Command> commands) {
    }

    @Override
    public void updateCommands(List<Command> commands) {
    }

    @Override
    protected void requestFuelValue(Device device) {
        requestDeviceCommands(device);
    }

    @Override
    public void removeSummaryReports(List<SummaryReport> reports) {
        // Reports that nothing was found when EmptyCheck sees no reports; otherwise the first
        // report's spent fuel is shown, formatted for the user.
        if (EmptyCheck.isEmpty(reports)) showErrorMessage("No data found");
        else {
            BaseReport report = reports.get(0);
            showWarningMessage("Today Fuel: ~ " + UnitFormatter.formatFuel(user2, report.getSpentFuel(), false));
        }
    }

    private String formatPositionTitle(Position position) {
        return MarkerIconNames.buildIconName(user2, position, device, true, true);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void onPlaybackFinished() {
        // Reverses the playback setup: hides its controls, cancels the runnable and restores the
        // live map settings.
        makeViewGone(pathSpeedButton);
        setPlaybackPlaying(false);
        cancelPlaybackHandler();
        GoogleMap gMap = googleMap;
        if (gMap != null) {
            gMap.setTrafficEnabled(isTrafficEnabled());
            gMap.setMapType(getMapType());
        }
        // Clearing currentPosition makes the radar button fall back to the last replayed point
        // until a live position arrives.
        currentPosition = null;
        pathController.reset();
        pathController.setFollow(true);
        // The route presenter is disposed before live tracking is set up again with the same calls
        // that setupMap makes.
        routeManager.dispose();
        pathController.setIdleCheckEnabled(true);
        pathController.setUser(user2);
        pathController.setDevice(device);
        pathController.setRefreshInterval(device.getId());
    }

    @Override
    public void onLocationDisabled() {
        liveTracker.detachView();
    }

    @Override
    public void onLocationEnabled() {
        GoogleMap gMap = googleMap;
        if (gMap != null) {
            // Shows the phone's own location layer only once the map exists.
            gMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void setPlaybackPositions(List<Position> positions) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the shared date-range handling, which can call onDateTimeSelected
        // on this activity.
        onDateTimeRangeResult(requestCode, resultCode, data, this);
    }

    private void sharePosition() {
        // Sharing needs a loaded position; it is null during a fresh playback and after
        // onPlaybackFinished.
        if (currentPosition == null) {
            showWarningMessage("Fetch Current Position again!");
            return;
        }
        // Puts the coordinates in as a destination, for example daddr=12.5,77.6, and shares them
        // as plain text.
        String uri = "http://maps.google.com/maps?daddr=" + currentPosition.getLatitude()
                + "," + currentPosition.getLongitude();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    private synchronized void resetPlaybackHandler(final boolean shouldFollow) {
        // The old runnable is removed before its handler is replaced; once the handler reference
        // is gone it could no longer be cancelled.
        cancelPlaybackHandler();
        playbackHandler = new Handler();
        playbackRunnable = new PathAnimationRunnable(this, shouldFollow);
    }
}
