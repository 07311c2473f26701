/*
 * Full-screen map that shows device positions as clustered markers and fills the bottom sheet when
 * one is tapped. onCreate injects the presenters, attaches this activity as the view of each and
 * requests the map asynchronously. onMapReady then applies padding, controls, style, type and
 * traffic. setUserDevicePositions rebuilds the cluster manager and markers from each list it
 * receives, and it fits the camera only on the first load. Location updates start once per grant
 * cycle, guarded by isRequestPending. A fuel request for one device loads today's summary, and
 * reports handed to removeSummaryReports show the spent fuel of their first entry. onStop
 * detaches, stops, disposes and cancels the presenters.
 */
package com.cylelin.android.gpstracker;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;
import com.cylelin.android.gpstracker.adapters.DistanceInfoWindowAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.MapAllDevicesComponent;
import com.cylelin.android.gpstracker.di.EventModule;
import com.cylelin.android.gpstracker.di.LocationModule;
import com.cylelin.android.gpstracker.di.ReportModule;
import com.cylelin.android.gpstracker.di.RouteModule;
import com.cylelin.android.gpstracker.di.SensorModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.LocationView;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.mvp.view.UserDevicesStateView;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.MultipleItemDeviceOnMap;
import com.cylelin.android.gpstracker.mvp.model.MyClusterItem;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.IsoDateFormatter;
import com.cylelin.android.gpstracker.utils.MarkerIconNames;
import com.cylelin.android.gpstracker.utils.MyClusterRenderer;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.ArrayList;
import java.util.List;

public class MapAllDevicesActivity extends MapBottomDetailsActivity implements LocationView, PlaybackView, PositionView, UserDevicesStateView, DeviceListView, ReportView {

    private GoogleMap googleMap;
    public User user;
    public AppStates appStates;
    /**
     * Stays true until the first call of setUserDevicePositions, which is the only call allowed to
     * fit the camera around all markers.
     */
    boolean isFirstLoad = true;
    /**
     * Recreated on every position update and set to null by clearMapState, so it can be null
     * before the first update.
     */
    private ClusterManager<MyClusterItem> clusterManager;
    public ReportPresenter playbackPresenter;
    public TrackingPresenter mapPresenter;
    public PlaybackPresenter liveUpdatesPresenter;
    public UserDevicesPresenter trackingPresenter;
    public DeviceListPresenter reportPresenter;
    public Gson gson;
    public LocationPresenter devicePresenter;
    MultiSnapRecyclerView recyclerView;
    List<MultipleItemDeviceOnMap> multipleItems = new ArrayList<>();

    /**
     * Latest non-null fix from showLocation, handed to each newly built DistanceInfoWindowAdapter.
     */
    Location lastLocation;
    DistanceInfoWindowAdapter mapAdapter;

    FloatingActionButton currentButton, mapTypeButton, backButton;
    /**
     * Set once location updates have started for the current grant, so repeated onLocationGranted
     * calls do not start them again. initProgressDialog and onStop clear it.
     */
    boolean isRequestPending;

    private void toggleMapType() {
        // Cycle: NORMAL becomes HYBRID, a type equal to 4 becomes NORMAL, and any other type also
        // falls back to NORMAL. The icon changes with the type: normal_map after leaving NORMAL,
        // satellite_map after returning to it.
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL || getMapType() == 4) {
            if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                setMapType(GoogleMap.MAP_TYPE_HYBRID);
                mapTypeButton.setImageResource(R.drawable.normal_map);
            } else if (getMapType() == 4) {
                setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mapTypeButton.setImageResource(R.drawable.satellite_map);
            }
        } else {
            setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        }
        // The type is stored even before the map is ready, and onMapReady applies the stored value
        // later.
        if (googleMap != null) {
            googleMap.setMapType(getMapType());
        }
    }

    private void updateMapTypeIcon() {
        // Chooses the start-up icon from the stored type, using the same pairing as toggleMapType.
        mapTypeButton.setImageResource(getMapType() == GoogleMap.MAP_TYPE_NORMAL ? R.drawable.satellite_map : R.drawable.normal_map);
    }

    /**
     * Also bound to currentButton, so markers vanish until the next setUserDevicePositions call
     * rebuilds the cluster manager. Both null checks matter because this already runs from
     * onCreate, before the map is ready and before any positions arrive.
     */
    private void clearMapState() {
        if (clusterManager != null) {
            clusterManager.clearItems();
            clusterManager = null;
        }

        if (googleMap != null) {
            googleMap.clear();
        }
        // reset the report presenter
        reportPresenter.reset();
        // detach the user devices presenter before resetting it
        trackingPresenter.onDetach();
        // then just reset the presenters
        trackingPresenter.setRefreshing(false);
        // The user is handed back to trackingPresenter after its reset, so later loads use the
        // current user.
        trackingPresenter.setUser(user);
    }

    private void attachPresenters() {
        mapPresenter.setView((PositionView) this);
        liveUpdatesPresenter.attachView(this);
        trackingPresenter.setView(this);
        reportPresenter.attachView(this);
        playbackPresenter.setView(this);
        // Runs last, after every presenter has its view, because clearMapState resets
        // reportPresenter and trackingPresenter.
        clearMapState();
    }

    /**
     * Asks playbackPresenter for a summary of one device, covering the start of today up to the
     * truncated current time, both as ISO 8601 strings. The reset comes first so that ids, dates
     * and filters from an earlier request do not carry over.
     */
    private void requestDeviceUpdates(Device device) {
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(device.getId());

        playbackPresenter.reset();
        playbackPresenter.setDeviceIds(deviceIds);

        playbackPresenter.setFromDate(IsoDateFormatter.formatIso8601(getStartOfToday()));
        playbackPresenter.setToDate(IsoDateFormatter.formatIso8601(getTruncatedNow()));
        playbackPresenter.setPeriod(null);
        playbackPresenter.setFilterEnabled(false);

        // The string is passed to loadSummary as a media type.
        playbackPresenter.loadSummary("application/json");
    }

    @Override
    public void initProgressDialog() {
        // Cleared together with detaching devicePresenter, so the next onLocationGranted attaches
        // it and starts updates again.
        isRequestPending = false;
        devicePresenter.detachView();
    }

    @Override
    public void setDevices(List<Device> devices) {
    }

    @Override
    public void onLocationGranted() {
        // Only the first grant in a cycle starts updates, and the flag is set in both branches.
        // Example: two grants in a row attach and start only once.
        if (!isRequestPending) {
            devicePresenter.attachView(this);
            devicePresenter.startLocationUpdates();
        }
        isRequestPending = true;
    }

    @Override
    public void onMapSettingsChanged() {
    }

    @Override
    protected void resolveLayoutId() {
        setLayoutId(R.layout.activity_map_all_devices);
    }

    @Override
    public void setSearchedDevices(List<Device> devices) {

    }

    @Override
    public void showAddress(Address address) {

    }

    @Override
    public void showLocation(Location currentLoc) {
        // A null fix leaves lastLocation unchanged and only shows a warning.
        if (currentLoc != null) {
            lastLocation = currentLoc;
            // The adapter exists only after positions have arrived; until then the fix is picked
            // up when the adapter is built.
            if (mapAdapter != null) {
                mapAdapter.setLocation(lastLocation);
            }
        } else {
            showWarningMessage("Current location not available, enable GPS!");
        }
    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData historyData) {

    }

    @Override
    public void onPositionReceived(Position position) {

    }

    @Override
    public void showUserDevicesState(UserDevicesState devicesState) {
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onPositionLoaded(String prevAddress, Position currentPosition, boolean fromExpanded) {
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void setPlaybackPlaying(boolean isPlaybackPlaying) {

    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    protected void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (this.googleMap != null) {
            // Padding in dp, converted to pixels: 4 left, 78 top, 5 right, 5 bottom, so controls
            // and camera fits keep clear of the top edge.
            googleMap.setPadding(dpToPx(4.0F), dpToPx(78.0F), dpToPx(5.0F), dpToPx(5.0F));
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(true);
            googleMap.setMapStyle(this.getMapStyleOptions());
            // Applies the stored type and traffic setting, including any toggle made before the
            // map was ready.
            googleMap.setMapType(getMapType());
            googleMap.setTrafficEnabled(isTrafficEnabled());
        }
    }

    @Override
    public void showConfirm(String title, String message) {
        showInfo(title, message);
    }

    @Override
    public void addDevices(List<Device> devices) {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void updateDevices(List<Device> devices) {

    }

    @Override
    protected void requestFuelValue(Device device) {
        requestDeviceUpdates(device);
    }

    @Override
    public void setUserDevicePositions(List<DeviceCumPosition> deviceCumPositions) {
        // A fresh cluster manager is built per update. It must be registered as the camera-idle
        // and marker-click listener, so clusters recompute after camera moves and marker taps
        // reach it.
        clusterManager = new ClusterManager<>(this, googleMap);
        googleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) clusterManager);
        googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) clusterManager);

        MyClusterRenderer clusterRenderer = new MyClusterRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(clusterRenderer);

        clusterManager.setOnClusterItemClickListener(item -> {
            // Returning false leaves the click unconsumed, so the default marker behaviour still
            // runs after the bottom sheet is updated.
            updateDetails(user, item.getDevice(), "Idle Time", item.getDevicePosition(), false);
            updateBottomSheetState();
            return false;
        });

        // The adapter keeps the user and the last fix for the info windows; later fixes reach it
        // through showLocation.
        mapAdapter = new DistanceInfoWindowAdapter(this, lastLocation, user);
        googleMap.setInfoWindowAdapter(mapAdapter);
        googleMap.setOnInfoWindowClickListener((GoogleMap.OnInfoWindowClickListener) marker -> loadMapPreferences());

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int markerCount = 0;
        // position of the last device that got a marker
        Position singlePosition = null;

        // add new items & update builder count
        for (DeviceCumPosition devicePosition : deviceCumPositions) {
            Position position = devicePosition.getPosition();
            Device device = devicePosition.getDevice();
            // Devices without a position get no marker and do not count toward markerCount.
            if (position != null) {
                MyClusterItem myClusterItem = new MyClusterItem(position.getLatitude(), position.getLongitude(), device.getName(), position.getAddress());
                myClusterItem.setDevice(device);
                myClusterItem.setDevicePosition(position);
                myClusterItem.setCourse((float) position.getCourse());
                myClusterItem.setImageName(MarkerIconNames.buildIconName(user, position, device, true, false));
                clusterManager.addItem(myClusterItem);
                builder.include(myClusterItem.getPosition());
                markerCount++;
                singlePosition = position;
            }
        }
        clusterManager.cluster();
        // One marker zooms to level 15 on it. More than one fits all markers with 100 px padding,
        // but only on the first load. None leaves the camera as it is. Example: three devices, one
        // with a null position, give markerCount 2, so the bounds are fitted if isFirstLoad is
        // set.
        if (markerCount == 1) {
            Position position = singlePosition;
            if (position != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(), position.getLongitude()), 15.0F));
            }
        } else if (markerCount > 1) {
            if (isFirstLoad) {
                // center all devices in the map view
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            }
        }
        // Cleared even when no marker was added, so an empty first list also prevents any later
        // bounds fit.
        isFirstLoad = false;
    }


    @Override
    public void onPlaybackFinished() {

    }

    @Override
    public void onLocationDisabled() {
        devicePresenter.detachView();
    }

    @Override
    public void onLocationEnabled() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void removeDevices(List<Device> devices) {

    }

    @Override
    public void setPlaybackPositions(List<Position> positions) {

    }

    @Override
    public void setDeviceCumPositions(List<DeviceCumPosition> cumPositions) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Lets the content lay out behind the system bars while keeping the bars visible.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        // get the app component instance
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        // build the activity component and inject this activity
        MapAllDevicesComponent.Builder builder = MapAllDevicesComponent.builder();
        builder.initialize(appComponent);
        builder.addModule(new StateModule());
        builder.addModule(new LocationModule());
        builder.addModule(new SensorModule());
        builder.addModule(new TrackingModule());
        builder.addModule(new ReportModule());
        builder.addModule(new RouteModule());
        builder.addModule(new EventModule());
        // Injection must come before setupUser and attachPresenters, which read the injected user
        // and presenters.
        builder.build().inject(this);
        setupUser(appComponent, user);

        setUser(user);
        updateTrackingState(true,5, 0);
        attachPresenters();

        // fetch the map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // onMapReady runs later and asynchronously, so googleMap stays null until then.
            mapFragment.getMapAsync(this::onMapReady);
        }

        backButton.setOnClickListener(v -> finish());
        currentButton.setOnClickListener(v -> clearMapState());

        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(v -> toggleMapType());
    }

    @Override
    protected void onStop() {
        // isRequestPending is cleared together with the detach so a later grant restarts location
        // updates, and super.onStop runs last.
        devicePresenter.detachView();
        isRequestPending = false;
        reportPresenter.dispose();
        mapPresenter.stopPolling();
        liveUpdatesPresenter.dispose();
        playbackPresenter.cancel();
        super.onStop();
    }

    @Override
    public void removeSummaryReports(List<SummaryReport> reports) {
        // An empty list shows an error and stops. Otherwise only the first report's spent fuel is
        // shown, formatted by UnitFormatter with the user.
        if (EmptyCheck.isEmpty(reports)) {
            showErrorMessage("No data found");
            return;
        }
        SummaryReport summaryReport = reports.get(0);
        showWarningMessage("Today Fuel: ~ " + UnitFormatter.formatFuel(user, summaryReport.getSpentFuel(), false));
    }
}
