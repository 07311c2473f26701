/*
 * Runs the report screen, where the user picks a report type, a date interval and, for event
 * reports, a set of event types, then views, emails or downloads the result. onCreate injects the
 * presenters, builds the selected device list from the "ex_data" and "data" intent extras, and
 * sets up the spinners and event chips. Each button sets the downloadMode and sendByEmail flags
 * before calling fetchReport. fetchReport either enqueues a spreadsheet download with Fetch or
 * configures exportPresenter and asks it to load. Loaded lists come back through the view
 * callbacks, which sort them and render them with showReportList. Download progress comes through
 * the FetchListener callbacks, and only callbacks whose id matches downloadRequest reach the
 * progress dialog.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.adroitandroid.chipcloud.ChipCloud;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerReportInjector;
import com.cylelin.android.gpstracker.di.EventModule;
import com.cylelin.android.gpstracker.di.ListenerModule;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.ReportModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.adapters.ReportQuickAdapter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.DateIntervalSpinner;
import com.cylelin.android.gpstracker.utils.Delays;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.EventServerTimeComparator;
import com.cylelin.android.gpstracker.utils.IconResolver;
import com.cylelin.android.gpstracker.utils.IsoDateFormatter;
import com.cylelin.android.gpstracker.utils.ListJoiner;
import com.cylelin.android.gpstracker.utils.ReportTypeSpinner;
import com.cylelin.android.gpstracker.utils.StopComparator;
import com.cylelin.android.gpstracker.utils.SummaryComparator;
import com.cylelin.android.gpstracker.utils.TripReportStartTimeComparator;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.Duration;

public class ReportActivity extends ListFragmentHelper
        implements NotificationListView, DeviceListView, GroupListView, ReportView, PlaybackView, FetchListener,
        BaseActivity.DateTimeRangeListener {

    Toolbar toolbar;
    RecyclerView recyclerView;
    ReportQuickAdapter reportAdapter;
    ChipCloud eventsChipCloud;
    ChipCloud eventsSelectionChipCloud;
    MaterialSpinner reportMaterialSpinner;
    MaterialSpinner timeMaterialSpinner;

    NestedScrollView events_filter_sheet;
    BottomSheetBehavior filterSheetBehavior;
    ReportTypeSpinner reportTypeController;
    DateIntervalSpinner timeRangeController;
    Button view;

    Button download;
    ImageView eventFilter;
    public User user;
    /**
     * Generic list type used in onCreate to parse the "ex_data" extra into a List of
     * DeviceCumPosition.
     */
    Type listType = new CustomTypeToken(this).getType();
    public com.google.gson.Gson gson;
    public AppStates appStates;
    /**
     * Dagger injects these in onCreate. The field names do not match the presenter types, so go by
     * the type. Only exportPresenter loads report data.
     */
    public NotificationsPresenter reportPresenter;
    public PlaybackPresenter eventPresenter;
    public DeviceListPresenter tripPresenter;

    public GroupListPresenter stopPresenter;

    public ReportPresenter exportPresenter;
    /**
     * Holds raw event type codes, not the localized chip labels. setupEventFilter seeds it with
     * every code, and clearEventSelection empties it.
     */
    Set<String> selectedEventTypes = new HashSet<>();
    /**
     * Kept in step with selectedDeviceIds: the ids go into report URLs and presenter queries, and
     * the Device objects go to the list adapter.
     */
    private List<Device> selectedDevices = new ArrayList<>();
    private List<Long> selectedDeviceIds = new ArrayList<>();

    Fetch fetch;
    /**
     * Set by onViewClicked or sendReportByEmail just before fetchReport. With downloadMode true,
     * fetchReport downloads a file instead of loading a list.
     */
    private boolean downloadMode;
    private boolean sendByEmail;
    private boolean storagePermissionGranted;
    /**
     * Stays null until onDateTimeSelected runs. fetchReport refuses to run while it is null.
     */
    CustomDateTimeInterval dateInterval;
    /**
     * A display label that fetchReport matches case by case. It starts as "Summary Report" and
     * changes through the report spinner callback.
     */
    private String reportType;
    private Device device;
    private List<DeviceCumPosition> cumPositions;
    private SweetAlertDialog downloadProgressDialog;
    /**
     * Replaced by the request Fetch returns on enqueue, so its id matches the ids in the listener
     * callbacks.
     */
    Request downloadRequest;

    /**
     * On API 23 and above the permission is requested at runtime with code 100, and
     * onRequestPermissionsResult sets the flag. On older versions the flag is set directly.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else {
            storagePermissionGranted = true;
        }
    }

    /**
     * Hides the filter sheet and leaves download mode. sendByEmail is set only after the user
     * confirms the address, so a cancelled dialog leaves the flag as it was.
     */
    private void sendReportByEmail() {
        initProgressDialog();
        downloadMode = false;
        if (commons.validator.routines.EmailValidator.getInstance(false).isValid(user.getEmail())) {
            showConfirmDialog("Confirm Email Id?", "Your email: " + user.getEmail() + " (If it's wrong then contact your service provider.)", "Confirm", dialog -> {
                dialog.dismiss();
                sendByEmail = true;
                fetchReport();
            });
        } else {
            showConfirm("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
        }

    }

    /**
     * Checks the interval, sends the common parameters to exportPresenter, then branches on
     * reportType. A reportType matching no case does nothing.
     */
    private void fetchReport() {
        if (dateInterval == null) {
            showWarningMessage("Start and end time not selected");
            return;
        }
        // Equal from and to times pass this check. Only a start after the end is rejected.
        if (dateInterval.getFrom().getMillis() > dateInterval.getTo().getMillis()) {
            showDefaultMessage("From date is larger than To date!");
            return;
        }
        // getStandardDays drops partial days. An interval of 32 days and 23 hours gives 32 and
        // passes, while 33 full days is rejected.
        if (new Duration(dateInterval.getFrom(), dateInterval.getTo()).getStandardDays() > 32) {
            showWarningMessage("Can't fetch data more than 7 days");
            return;
        }
        org.joda.time.DateTime from = dateInterval.getFrom();
        org.joda.time.DateTime to = dateInterval.getTo();
        // Clears the presenter's earlier settings before the new device ids, dates and flags are
        // applied.
        exportPresenter.reset();
        exportPresenter.setDeviceIds(selectedDeviceIds);
        exportPresenter.setFromDate(IsoDateFormatter.formatIso8601(from));
        exportPresenter.setToDate(IsoDateFormatter.formatIso8601(to));
        exportPresenter.setFilterEnabled(sendByEmail);
        String accept;
        // Emailed reports ask for a spreadsheet. Reports shown in the list ask for JSON.
        if (sendByEmail) {
            accept = ("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        } else {
            accept = ("application/json");
        }
        setTitle(reportType);
        switch (reportType) {
            case "Event":
                List<String> types = new ArrayList<>(selectedEventTypes);
                if (downloadMode) {
                    String name = buildFileName("events");
                    String url = buildReportUrl("events", from, to, selectedDeviceIds);
                    // The joined event type parameters follow the base URL after "&". Example:
                    // base "...events?<ids>&from=..&to=.." plus "&" plus the joined types.
                    startDownload(url + "&" + ListJoiner.joinTypes(types, "&"), name);
                } else {
                    exportPresenter.setTypes(types);
                    exportPresenter.loadEvents(accept);
                }
                break;
            case "Route Report":
                if (downloadMode) {
                    String name = buildFileName("route");
                    String url = buildReportUrl("route", from, to, selectedDeviceIds);
                    startDownload(url, name);
                } else {
                    // Route and position reports are not shown in the list. Outside download mode
                    // they work only when emailing.
                    if (!sendByEmail) {
                        showWarningMessage("You can only download Route Report");
                    } else {
                        exportPresenter.loadRoute(accept);
                    }
                }
                break;
            case "Position Report":
                if (downloadMode) {
                    String name = buildFileName("positions");
                    String url = buildReportUrl("positions", from, to, selectedDeviceIds);
                    startDownload(url, name);
                } else {
                    if (!sendByEmail) {
                        showWarningMessage("You can only download Position Report");
                    } else {
                        exportPresenter.loadPositions(accept);
                    }
                }
                break;
            case "Trip Report":
                if (downloadMode) {
                    String name = buildFileName("trips");
                    String url = buildReportUrl("trips", from, to, selectedDeviceIds);
                    startDownload(url, name);
                } else {
                    exportPresenter.loadTrips(accept);
                }
                break;
            case "Stop Report":
                if (downloadMode) {
                    String name = buildFileName("stops");
                    String url = buildReportUrl("stops", from, to, selectedDeviceIds);
                    startDownload(url, name);
                } else {
                    exportPresenter.loadStops(accept);
                }
                break;
            case "Summary Report":
                if (downloadMode) {
                    String name = buildFileName("summary");
                    String url = buildReportUrl("summary", from, to, selectedDeviceIds);
                    startDownload(url, name);
                } else {
                    exportPresenter.setPeriod(null);
                    exportPresenter.loadSummary(accept);
                }
                break;
            case "Summary (Days)":
                // Uses the same "summary" endpoint as the plain summary, plus timeSlot=day for
                // downloads or period "day" for loads. The plain summary sets the period to null.
                if (downloadMode) {
                    String name = buildFileName("summary-day");
                    String url = buildReportUrl("summary", from, to, selectedDeviceIds);
                    startDownload(url + "&timeSlot=day", name);

                } else {
                    exportPresenter.setPeriod("day");
                    exportPresenter.loadSummary(accept);
                }
                break;
        }
    }

    /**
     * Admin users get the single code "allEvents". Every other user gets the full list of
     * individual event codes.
     */
    private void setupEventFilter() {
        List<String> eventTypes = Arrays.asList(
                UserRoles.isAdmin(user) ? new String[]{"allEvents"}
                        :
                        new String[]{"ignitionOn", "ignitionOff",
                                "deviceOverspeed",
                                "alarm", "commandResult", "deviceFuelDrop",
                                "geofenceEnter", "geofenceExit", "maintenance",
                                "driverChanged", "textMessage", "deviceMoving",
                                "deviceStopped", "acOn", "acOff", "deviceOverstay",
                                "deviceRefuel"});

        Set<String> types = new HashSet<>();
        HashMap<String, String> typeCodes = new HashMap<>();
        // Maps each code to its localized label. typeCodes turns a tapped label back into its
        // code. If two codes share a label, the set keeps one chip and the map keeps the later
        // code.
        for (String type : eventTypes) {
            String name = getStringResource(IconResolver.resolveEventKey(type));
            typeCodes.put(name, type);
            types.add(name);
        }
        List<String> labels = new ArrayList<>();
        labels.add("Select All");
        labels.add("Clear All");
        eventsSelectionChipCloud.addChips(labels.toArray(new String[labels.size()]));
        // Chips follow the HashSet's iteration order. sortedTypes copies the same unchanged set,
        // so chip index i matches sortedTypes.get(i).
        eventsChipCloud.addChips(types.toArray(new String[types.size()]));
        List<String> sortedTypes = new ArrayList<>(types);
        // Every chip starts selected, matching selectedEventTypes, which is filled with every code
        // below.
        for (int i = 0; i < sortedTypes.size(); i++) {
            eventsChipCloud.setSelectedChip(i);
        }
        selectedEventTypes.addAll(eventTypes);
        eventsChipCloud.setChipListener(new ReportChipSelectionListener(this, typeCodes, sortedTypes));
        eventsSelectionChipCloud.setChipListener(new ReportSelectAllListener(this, labels, sortedTypes));
    }

    private void setupReportSpinner() {
        // reportType must be set before setupTimeSpinner, which reads it. The event filter icon is
        // shown only for "Event".
        reportTypeController = new ReportTypeSpinner(reportMaterialSpinner, (type, hideView) -> {
            reportType = type;
            setupTimeSpinner();
            view.setVisibility(hideView ? View.GONE : View.VISIBLE);
            eventFilter.setVisibility(reportType.equals("Event") ? View.VISIBLE : View.GONE);
        }, true);
    }

    /**
     * Must run after injection. exportPresenter uses setView where the others use attachView.
     */
    private void attachPresenters() {
        reportPresenter.attachView(this);
        tripPresenter.attachView(this);
        stopPresenter.attachView(this);
        eventPresenter.attachView(this);
        exportPresenter.setView(this);
    }

    /**
     * contains("Summary") is true for both "Summary Report" and "Summary (Days)". The unit system
     * comes from the user.
     */
    private void setupTimeSpinner() {
        timeRangeController = new DateIntervalSpinner(timeMaterialSpinner,
                new ReportDateIntervalCallback(this),
                UnitFormatter.isMetric(user),
                reportType.contains("Summary"), true);
    }

    /**
     * Empties the code set, then switches the chip cloud to NONE and back to MULTI so the visible
     * chips no longer show as selected.
     */
    final void clearEventSelection() {
        selectedEventTypes.clear();
        eventsChipCloud.setMode(ChipCloud.Mode.NONE);
        eventsChipCloud.setMode(ChipCloud.Mode.MULTI);
    }

    /**
     * A new dialog is created for each download. It cannot be cancelled, so only
     * dismissProgressDialog closes it.
     */
    private void showProgressDialog() {
        downloadProgressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        downloadProgressDialog.getProgressHelper().setBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
        downloadProgressDialog.setTitleText("Please wait...");
        downloadProgressDialog.setCancelable(false);
        downloadProgressDialog.show();
    }

    /**
     * Example for "trips": base URL + "trips?" + the device id parameters joined by "&" +
     * "&from=<iso>&to=<iso>". The reportType parameter hides the field of the same name.
     */
    private String buildReportUrl(String reportType, org.joda.time.DateTime from, org.joda.time.DateTime to, List<Long> selectedDeviceIds) {
        return com.cylelin.android.gpstracker.di.NetworkModule.serverUrl("https://reports-server.example/api/reports/") + reportType + "?" +
                ListJoiner.joinDeviceIds(selectedDeviceIds, "&") + "&from=" + IsoDateFormatter.formatIso8601(from) +
                "&to=" + IsoDateFormatter.formatIso8601(to);
    }

    /**
     * The shared Fetch instance may report other downloads, so only the download whose id matches
     * downloadRequest updates the dialog. Any non-null error closes the dialog and offers a retry.
     */
    private void updateDownloadState(Download download, long downloadedBytes, long totalBytes, com.tonyodev.fetch2.Error error) {
        if (downloadRequest.getId() == download.getId()) {
            showDownloadStatus(download.getStatus(), download.getProgress());
            if (error != null) {
                dismissProgressDialog();
                showDownloadFailed(download.getError());
            }
        }
    }

    /**
     * Sets the title to "Downloading" for QUEUED or ADDED, or for DOWNLOADING or COMPLETED when
     * progress is -1. Example: DOWNLOADING at 40 returns without a change.
     */
    private void showDownloadStatus(Status status, int progress) {
        switch (status) {
            case QUEUED:
            case ADDED:
                break;
            case DOWNLOADING:
            case COMPLETED:
                if (progress != -1) {
                    return;
                }
                break;
            default:
                return;
        }
        showProgress("Downloading");

    }

    /**
     * Builds a new adapter each time, replacing any earlier list. Tapping an Event asks
     * eventPresenter to load by that event's position id. Other item types have no tap action.
     */
    private <T> void showReportList(List<T> items, int layoutId) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        reportAdapter = new ReportQuickAdapter<>(items, user, layoutId, selectedDevices);
        reportAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Object item = baseQuickAdapter.getData().get(position);
            Class clazz = item.getClass();
            if (clazz.equals(Event.class)) {
                eventPresenter.setUser(user);
                List<Long> eventIds = new ArrayList<>();
                eventIds.add(((Event) item).getPositionId());
                eventPresenter.loadByIds(eventIds);
                return;
            }

        });
        reportAdapter.openLoadAnimation();
        recyclerView.setAdapter(reportAdapter);
    }

    /**
     * ReportRefreshListener handles the Retry and Cancel buttons. The error is shown as its string
     * form.
     */
    private void showDownloadFailed(com.tonyodev.fetch2.Error error) {
        showAlert("Download Failed: ErrorCode: " + error, "Retry",
                null, "Cancel", false, 0, new ReportRefreshListener(this), Delays.SHORT_DELAY_MS);
    }

    /**
     * name starts with "/", so it joins directly onto the download folder path. Example:
     * "<folder>/trips-<timestamp>.xlsx".
     */
    private void startDownload(String url, String name) {
        final String filePath = BaseActivity.getDownloadFolderPath() + name;
        downloadRequest = new Request(url, filePath);
        // Downloads always request a spreadsheet and send the user's token in x-auth-token.
        downloadRequest.addHeader("Accept", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        downloadRequest.addHeader("x-auth-token", user.getToken());
        showProgressDialog();
        // On success downloadRequest is swapped for the enqueued request so later callback ids
        // match. On failure the dialog closes and a retry is offered.
        fetch.enqueue(downloadRequest, request -> {
            downloadRequest = request;
        }, error -> {
            dismissProgressDialog();
            showDownloadFailed(error);
        });
    }

    /**
     * Selects chips 0 through size - 1 in the event chip cloud.
     */
    void selectChips(int size) {
        for (int i = 0; i < size; i++) {
            eventsChipCloud.setSelectedChip(i);
        }
    }

    /**
     * Example: "stops" gives "/stops-<currentTimestamp>.xlsx".
     */
    private String buildFileName(String route) {
        return "/" + route + "-" + UnitFormatter.currentTimestamp() + ".xlsx";
    }

    @Override
    public void setTripReports(List<TripReport> data) {
        // Sorts the caller's list in place by trip start time before rendering.
        Collections.sort(data, new TripReportStartTimeComparator());
        showReportList(data, R.layout.list_item_trip_reports);
    }

    @Override
    public void setStopReports(List<StopReport> data) {

    }

    /**
     * Only hides the filter bottom sheet. Every report action calls it first so the sheet does not
     * cover the results.
     */
    public void initProgressDialog() {
        filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

    }

    @Override
    public void setDevices(List<Device> data) {

    }

    /**
     * Does nothing while the activity is finishing or when no dialog exists or is showing.
     */
    protected void dismissProgressDialog() {
        if (!isFinishing()) {
            if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
                downloadProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void setGroups(List<Group> data) {
    }

    /**
     * Switches only between EXPANDED and HIDDEN. Any other sheet state, such as collapsed or
     * settling, is left as is.
     */
    public void toggleFilterSheet() {
        if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            filterSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void setEvents(List<Event> data) {

    }

    @Override
    public void addEvents(List<Event> events) {

    }

    @Override
    public void addStopReports(List<StopReport> data) {
        // Sorts in place with StopComparator, then shows the stop layout.
        Collections.sort(data, new StopComparator());
        showReportList(data, R.layout.list_item_stop_reports);
    }

    @Override
    public void setRoutePositions(List<Position> data) {

    }

    @Override
    public void setNotifications(List<Notification> data) {

    }

    @Override
    public void setSearchedDevices(List<Device> devices) {

    }

    @Override
    public void addTripReports(List<TripReport> reports) {

    }

    @Override
    public void removeEvents(List<Event> data) {
        // Fills in each event's localized display name from its type code before sorting by server
        // time.
        for (Event event : data) {
            event.setShowName(getStringResource(IconResolver.resolveEventKey(event.getType())));
        }
        Collections.sort(data, new EventServerTimeComparator());
        showReportList(data, R.layout.list_item_event_reports);
    }

    @Override
    public void onAdded(Download download) {
        // The status title is updated before the id filter, so a newly added download of any id
        // can retitle an open dialog.
        showDownloadStatus(download.getStatus(), download.getProgress());
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        // Goes through the id filter only. No error is passed, so the dialog stays open.
        updateDownloadState(download, etaInMilliSeconds, downloadedBytesPerSecond, null);
    }

    @Override
    public void onError(Download download, com.tonyodev.fetch2.Error error, Throwable th) {
        // Passes the download's own error, so a non-null value closes the dialog and shows the
        // retry alert.
        updateDownloadState(download, 0, 0, download.getError());
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int i) {
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> blockList, int completedBlockId) {
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        showDownloadStatus(download.getStatus(), download.getProgress());
        updateDownloadState(download, 0, 0, null);
    }


    @Override
    public void onDateTimeSelected(CustomDateTimeInterval dateTimeInterval) {
        // Clears any list already shown so results from the previous interval do not stay next to
        // the new selection.
        this.dateInterval = dateTimeInterval;
        if (reportAdapter != null) {
            reportAdapter.getData().clear();
            reportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData data) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String message, String state) {
        // Presenter messages are shown as error dialogs, with state passed through.
        showErrorDialog(message, state);
    }

    @Override
    public void setPlaybackPlaying(boolean playing) {

    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onWaitingNetwork(Download download) {

    }

    @Override
    public void showConfirm(String title, String message) {
        showInfo(title, message);
    }

    @Override
    public void addDevices(List<Device> data) {

    }

    @Override
    public void showLoading() {
        // progressDialog comes from the base class. It is separate from the download dialog.
        progressDialog.show();
    }

    @Override
    public void onPaused(Download download) {
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void addNotifications(List<Notification> data) {

    }

    @Override
    public void updateDevices(List<Device> data) {

    }

    @Override
    public void onResumed(Download download) {
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void removeNotifications(List<Notification> data) {

    }

    @Override
    public void onCancelled(Download download) {
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void onRemoved(Download download) {
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void addRoutePositions(List<Position> data) {

    }

    @Override
    public void onDeleted(Download download) {
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void updateNotifications(List<Notification> data) {

    }

    @Override
    public void onPlaybackFinished() {

    }

    @Override
    public void onCompleted(Download download) {
        // This callback skips the id filter. It closes the dialog and offers View or Browse
        // through ReportDownloadListener, which is given the finished download.
        dismissProgressDialog();
        showAlert("Downloading Complete", "View", null, "Browse", true, 0, new ReportDownloadListener(this, download), Delays.LONG_DELAY_MS);
    }

    @Override
    public void removeDevices(List<Device> data) {

    }

    @Override
    public void addSummaryReports(List<SummaryReport> reports) {

    }

    @Override
    public void setPlaybackPositions(List<Position> list) {
        // Toasts the address of the first position when the list is not empty.
        if (!EmptyCheck.isEmpty(list)) {
            showToast(list.get(0).getAddress());
        }
    }

    @Override
    public void updateTripReports(List<TripReport> data) {

    }

    @Override
    public void setDeviceCumPositions(List<DeviceCumPosition> data) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes this as the listener, so a chosen date range reaches onDateTimeSelected.
        onDateTimeRangeResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        // Views must be bound before BottomSheetBehavior.from reads events_filter_sheet.
        ButterKnife.bind(this);

        filterSheetBehavior = BottomSheetBehavior.from(events_filter_sheet);
        setToolbarTitles(toolbar, "Reports", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        // Injection fills user, gson and the presenters, which every later step in onCreate uses.
        DaggerReportInjector.builder().appComponent(appComponent)
                .eventModule(new EventModule())
                .trackingModule(new TrackingModule())
                .stateModule(new StateModule())
                .listenerModule(new ListenerModule())
                .reportModule(new ReportModule())
                .locationRepositoryModule(new LocationRepositoryModule())
                .build().inject(this);
        saveUser(appComponent, user);
        initProgressDialog();
        new ReportDataTypeToken(this).getType();
        // A missing "ex_data" extra gives null, which the check below allows for. Each entry adds
        // its device and id to the parallel lists.
        cumPositions = gson.fromJson(getIntent().getStringExtra("ex_data"), listType);
        if (cumPositions != null) {
            for (DeviceCumPosition cumPosition : cumPositions) {
                selectedDevices.add(cumPosition.getDevice());
                selectedDeviceIds.add(cumPosition.getDevice().getId());
            }
        }

        // A single device in "data" is added too, so both extras can add to the selection.
        device = gson.fromJson(getIntent().getStringExtra("data"), Device.class);
        if (device != null) {
            selectedDevices.add(device);
            selectedDeviceIds.add(device.getId());
        }
        attachPresenters();
        reportType = "Summary Report";
        // The shared default Fetch instance. Its listener is added in onResume and removed in
        // onPause.
        fetch = Fetch.Impl.getDefaultInstance();
        requestStoragePermission();
        setupEventFilter();
        setupReportSpinner();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending download before closing the Fetch instance.
        if (downloadRequest != null) {
            fetch.cancel(downloadRequest.getId());
        }
        fetch.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so download callbacks arrive only while the screen
        // is in the foreground.
        fetch.removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // A different request code, an empty result array (for example a cancelled request) or a
        // denial all leave the permission unset.
        if (requestCode != 100 ||
                grantResults.length <= 0 ||
                grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            storagePermissionGranted = false;
            showInfoMessage("Storage Read/Write permission not given!");
        } else {
            storagePermissionGranted = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetch.addListener(this);
        if (downloadRequest != null) {
            // Progress updates missed while paused are caught up by reading the current download
            // state once.
            fetch.getDownload(downloadRequest.getId(), download -> {
                if (download != null) {
                    updateProgress((float) download.getProgress());
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases all presenters and cancels the export presenter's pending work.
        reportPresenter.detachView();
        eventPresenter.dispose();
        tripPresenter.dispose();
        stopPresenter.dispose();
        exportPresenter.cancel();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view:
                initProgressDialog();
                downloadMode = false;
                sendByEmail = false;
                fetchReport();
                break;
            // Download checks the storage permission before fetching. View and email never check
            // it.
            case R.id.download:
                initProgressDialog();
                downloadMode = true;
                sendByEmail = false;
                if (!storagePermissionGranted) {
                    showInfoMessage("File permission not granted");
                    return;
                }
                fetchReport();
                break;
            case R.id.eventFilter:
                toggleFilterSheet();
                break;
            case R.id.email:
                sendReportByEmail();
                break;
        }
    }

    @Override
    public void updateSummaryReports(List<SummaryReport> reports) {
    }

    @Override
    public void removeSummaryReports(List<SummaryReport> reports) {
        Collections.sort(reports, new SummaryComparator());
        showReportList(reports, R.layout.list_item_summary_reports);

    }

    @Override
    public void updateStopReports(List<StopReport> data) {

    }

    protected void showProgress(String message) {
        // Changes the title only while the download dialog exists and is showing. Otherwise the
        // message is dropped.
        if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
            downloadProgressDialog.setTitleText(message);


        }

    }

    @Override
    public void updateRoutePositions(List<Position> data) {
        // Route positions are shown in server order without sorting.
        showReportList(data, R.layout.list_item_route_reports);
    }

    @Override
    public void updateGroups(List<Group> data) {

    }

}
