/*
 * Runs the main dashboard screen: a pie chart of device counts by state, a list of devices, and a
 * circular action menu for each device. onCreate injects the presenters and registers this
 * activity as their view. onResume first picks one of two layouts from the preferences, then
 * refreshDashboard asks the dashboard presenter for fresh data, and the results come back through
 * view callbacks such as showUserDevicesState and setUserDevicePositions. Taps on a device pass
 * some guard checks, then open a menu whose header strings handleMenuAction dispatches, always
 * acting on selectedDevice. The static managerDisabled, selectedDevices and selectedDeviceIds are
 * reset each time the chart is filled.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hitomi.cmlibrary.CircleMenu;
import com.pkmmte.view.CircularImageView;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;
import com.cylelin.android.gpstracker.adapters.HomeDeviceQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerDashboardComponent;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.GeofenceModule;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.RepositoryModule;
import com.cylelin.android.gpstracker.di.SensorModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModule;
import com.cylelin.android.gpstracker.fragments.DeviceCommandsFragment;
import com.cylelin.android.gpstracker.holders.DialogMyPointsHolder;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.TextWithImage;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.ViewModelState;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PushTokenPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.ServerPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceView;
import com.cylelin.android.gpstracker.mvp.view.ServerView;
import com.cylelin.android.gpstracker.mvp.view.SimpleView;
import com.cylelin.android.gpstracker.mvp.view.UserDevicesStateView;
import com.cylelin.android.gpstracker.mvp.view.UserPasswordView;
import com.cylelin.android.gpstracker.utils.AppPreferences;
import com.cylelin.android.gpstracker.utils.DevicePositionIdComparator;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.PieChartPercentFormatter;
import com.cylelin.android.gpstracker.utils.UpdateUrlBuilder;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardActivity extends NavigationDrawerActivity implements UserDevicesStateView, UserPasswordView, ServerView, DeviceView,
        CommandView, SimpleView {

    /**
     * Set from each new state in populateChart. While it is true, tapping or long-tapping a device
     * only shows a warning.
     */
    public static boolean managerDisabled;
    /**
     * Replaced with empty lists on every chart population. The total-devices button then fills
     * either this list or selectedDeviceIds, never both. Being public static, both outlive this
     * instance.
     */
    public static List<DeviceCumPosition> selectedDevices = new ArrayList<>();
    public static List<Long> selectedDeviceIds = new ArrayList<>();
    /**
     * Serializes devices to JSON before they are handed to other screens.
     */
    public Gson jsonHelper;
    public AppStates appState;
    public User user;
    public UserDevicesPresenter dashboardPresenter;
    public DevicePresenter parkingPresenter;
    public PushTokenPresenter userPresenter;
    public ServerPresenter notificationPresenter;
    public CommandPresenter commandPresenter;
    public SendCommandPresenter commandSender;
    /**
     * Holds the latest list from setUserDevicePositions. Click positions index into it, and
     * openReport serializes all of it.
     */
    List<DeviceCumPosition> deviceList = new ArrayList<>();
    /**
     * Gson needs the full generic Type to serialize a List<DeviceCumPosition> rather than a raw
     * list, and DeviceCumPositionListType supplies it.
     */
    Type reportType = new DeviceCumPositionListType(this).getType();
    /**
     * Together with activeSwipeRefresh and activeTotalDevices, this points at the views of
     * whichever layout exitApp chose. All three stay null until the first onResume.
     */
    PieChart activePieChart;
    SwipeRefreshLayout activeSwipeRefresh;
    /**
     * True when the "dashboard" preference is anything other than "default". refreshDashboard also
     * passes it to the presenter as the refreshing flag.
     */
    boolean useSecondaryDashboard = false;
    CircularImageView activeTotalDevices;
    HomeDeviceQuickAdapter deviceAdapter;
    /**
     * True when the "dashboard_slicing" preference is "default". It selects percentage slices
     * instead of equal slices.
     */
    private boolean useDefaultSlicing = true;
    CircularImageView totalDevices0;
    CircularImageView totalDevices1;
    /**
     * Holds the device whose menu or map was opened last. Every menu action, the command fragment
     * and the parking-mode callbacks read it, so it must be set before any of them runs.
     */
    private DeviceCumPosition selectedDevice;
    ProgressRelativeLayout progressRelativeLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh0;
    SwipeRefreshLayout swipeRefresh1;
    ViewSwitcher viewSwitcher;
    RelativeLayout defaultDashboard;
    RelativeLayout onlyDashboard;
    PieChart pieChart0;
    PieChart pieChart1;

    // Picks the dashboard layout and slicing mode from the preferences and wires the active views.
    private void exitApp() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both preferences fall back to "default" when unset, which gives the default layout with
        // percentage slicing.
        String dash_value = prefs.getString("dashboard", "default");
        this.useDefaultSlicing = prefs.getString("dashboard_slicing", "default").equals("default");
        boolean equals = dash_value.equals("default");
        this.useSecondaryDashboard = !equals;
        // ViewSwitcher child 1 is the secondary layout. The three active fields are switched
        // together so the chart, the pull-to-refresh gesture and the total button all belong to
        // the child that is actually shown.
        if (this.useSecondaryDashboard) {
            this.viewSwitcher.setDisplayedChild(1);
            this.activePieChart = this.pieChart1;
            this.activeSwipeRefresh = this.swipeRefresh1;
            this.activeTotalDevices = this.totalDevices1;
        } else {
            this.viewSwitcher.setDisplayedChild(0);
            this.activePieChart = this.pieChart0;
            this.activeSwipeRefresh = this.swipeRefresh0;
            this.activeTotalDevices = this.totalDevices0;
        }
        // The listener is re-registered on the active layout at every resume. The spinner stops at
        // once because loading is shown through progressRelativeLayout instead.
        this.activeSwipeRefresh.setOnRefreshListener(() -> {
            refreshDashboard();
            this.activeSwipeRefresh.setRefreshing(false);
        });
    }

    /**
     * Dials the device's contact. showDeviceMenu only offers this action when that contact is
     * non-null.
     */
    private void callDriver() {
        dialNumber(this.selectedDevice.getDevice().getContact());
    }

    /**
     * Needs exitApp to have set activePieChart first. The chart is cleared so stale slices do not
     * linger, and the LOADING state lasts until showUserDevicesState sets SUCCESS or showConfirm
     * sets ERROR.
     */
    final void refreshDashboard() {
        this.activePieChart.clear();
        this.dashboardPresenter.setRefreshing(this.useSecondaryDashboard);
        this.dashboardPresenter.setUser(this.user);
        showProgressState(ViewModelState.LOADING);
    }

    /**
     * Each presenter gets this activity as its view before any fetch starts, because results
     * arrive through view callbacks such as onServerAdded and setSupportedPorts.
     */
    private void initPresenters() {
        this.dashboardPresenter.setView(this);
        this.userPresenter.setView(this);
        this.notificationPresenter.setView(this);
        this.parkingPresenter.setView(this);
        this.commandPresenter.attachView(this);
        this.commandSender.attachView(this);
        this.notificationPresenter.fetchServer();
        this.notificationPresenter.fetchPorts();
        // The manager contact string is requested only when nothing is cached; onServerUrlSaved
        // stores whatever comes back.
        if (AppPreferences.getManagerContact() == null) {
            this.notificationPresenter.fetchServerString(this.user.getId(), false);
        }
    }

    private void sendSms() {
        // When the device phone is blank, a warning is shown and no intent is started.
        if (EmptyCheck.isBlank(this.selectedDevice.getDevice().getPhone())) {
            showWarningMessage("Device Phone Number is Empty");
        } else {
            // A SENDTO intent with an smsto: URI opens a messaging app addressed to the stored
            // phone, with a fixed prefix placed in front of it.
            startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("smsto:+91" + this.selectedDevice.getDevice().getPhone())));
        }
    }

    private void shareLocation() {
        // The destination parameter is "latitude,longitude" of the current position. The menu only
        // opens for devices that have a position, because onDeviceItemClicked checks for one.
        String address = "http://maps.google.com/maps?daddr=" + this.selectedDevice.getPosition().getLatitude() + "," + this.selectedDevice.getPosition().getLongitude();
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Here is my location");
        shareIntent.putExtra("android.intent.extra.TEXT", address);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Shows the user's four point balances in a dialog whose button only closes it.
     */
    private void showMyPoints() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_my_points, null);
        DialogMyPointsHolder holder = new DialogMyPointsHolder(dialogView);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        setTextViewValue(holder.getDialogHeader(), "My Points");
        // Appending "" turns each numeric point value into text for the view.
        setTextViewValue(holder.getTxtUserMaidenPoints(), this.user.getUserMaidenPoints() + "");
        setTextViewValue(holder.getTxtDeviceMaidenPoints(), this.user.getDeviceMaidenPoints() + "");
        setTextViewValue(holder.getTxtUserRenewalPoints(), this.user.getUserRevivalPoints() + "");
        setTextViewValue(holder.getTxtDeviceRenewalPoints(), this.user.getDeviceRevivalPoints() + "");
        holder.getBtnUpdate().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * With default slicing, a slice is value/count as a percentage, e.g. value 3 of count 12 gives
     * 25.0. Count 0 gives 0 rather than dividing by zero. A zero value gets an empty label, so
     * empty slices show no text. The colorId travels as the entry's data object.
     */
    private PieEntry createSliceEntry(int value, int count, String label, int colorId) {
        if (this.useDefaultSlicing) {
            return new PieEntry(count == 0 ? 0.0f : ((float) value / ((float) count)) * 100.0f, value == 0 ? "" : value + "\n" + label, Integer.valueOf(colorId));
        }
        // Without percentage slicing every state gets an equal slice.
        return new PieEntry(20.0f, value + "\n" + label, Integer.valueOf(colorId));
    }

    /**
     * The order in which items are added becomes the circle menu's index order. Each header must
     * match a case in handleMenuAction exactly.
     */
    private void showDeviceMenu(DeviceCumPosition device) {
        List<TextWithImage> items = new ArrayList<>();
        this.selectedDevice = device;
        items.add(new TextWithImage("View On Map", R.drawable.map_yellow, "#FFFFFF"));
        // Reports and Charts are hidden when the user has ui.disableReport set.
        if (!this.user.getBoolean("ui.disableReport")) {
            items.add(new TextWithImage("Reports", R.drawable.alert_white, "#258CFF"));
            items.add(new TextWithImage("Charts", R.drawable.ic_insert_chart_black_48dp, "#088A29"));
        }
        // The label and icon reflect the current parking flag, e.g. "Disable Parking Mode" when it
        // is on. onDeviceUpdated keeps this flag current.
        boolean parking = device.getDevice().getBoolean("parkingMode");
        items.add(new TextWithImage((parking ? "Disable " : "Enable ") + "Parking Mode", parking ? R.drawable.parking_mode_on : R.drawable.parking_mode_off, "#F6F7FD"));
        // Commands are offered only with commandPermission. The icon shows whether the position is
        // marked blocked.
        if (this.selectedDevice.getDevice().getBoolean("commandPermission")) {
            items.add(new TextWithImage("Send Commands", device.getPosition().getBooleanValue("blocked").booleanValue() ? R.drawable.lock_white : R.drawable.lock_open_white, "#30A400"));
        }
        // Send SMS and View Device appear only for admins and distributor or limited users.
        if (UserRoles.isAdmin(this.user) || UserRoles.isDistributorOrLimited(this.user)) {
            items.add(new TextWithImage("Send SMS", R.drawable.send_sms, "#FFFFFF"));
            items.add(new TextWithImage("View Device", R.drawable.pencil_white, "#8A39FF"));
        }
        if (!this.user.getBoolean("ui.restrictDeviceDocuments")) {
            items.add(new TextWithImage("Documents", R.drawable.ic_assignment_black_48dp, "#FF6A00"));
        }
        if (this.selectedDevice.getDevice().getContact() != null) {
            items.add(new TextWithImage("Call Driver", R.drawable.call, "#F6F7FD"));
        }
        items.add(new TextWithImage("Share Device Location", R.drawable.share, "#FF6A00"));
        showCircleMenu(device, items);
    }

    /**
     * Sub-menus are added in item order, so the selected index maps straight back to its item's
     * header. The dialog is dismissed after the action runs.
     */
    private void showCircleMenu(final DeviceCumPosition device, final List<TextWithImage> items) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_device_cum_position_menu, null);
        CircleMenu circleMenu = dialogView.findViewById(R.id.circle_menu);
        TextView dialogText = dialogView.findViewById(R.id.dialogHeader);
        dialogText.setText(device.getDevice().getName());
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        circleMenu.setMainMenu(Color.parseColor("#F6F7FD"), R.drawable.icon_menu, R.drawable.icon_cancel);
        for (TextWithImage image : items) {
            circleMenu.addSubMenu(Color.parseColor(image.getColor()), image.getDrawable());
        }
        circleMenu.setOnMenuSelectedListener(index -> {
            handleMenuAction(items.get(index).getHeader());
            dialog.dismiss();
        }).setOnMenuStatusChangeListener(new DeviceMenuStatusListener(this, dialog)).openMenu();
        // The transparent window background leaves only the circle and the header visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.b3_transparent);
        dialog.show();
    }

    /**
     * Switches the progress layout to the given state, with a click listener bound to this
     * activity.
     */
    private void showProgressState(ViewModelState state) {
        showViewState(this.progressRelativeLayout, new DashboardStateClickListener(this), state);
    }

    private void populateChart(final UserDevicesState userDevicesState) {
        // The shared static selections are emptied, and managerDisabled is taken from the new
        // state, before anything else reads them.
        selectedDeviceIds = new ArrayList<>();
        selectedDevices = new ArrayList<>();
        managerDisabled = userDevicesState.isManagerDisabled();
        List<PieEntry> pieEntries = new ArrayList<>();
        // The total is the divisor for all six slices and is also shown as the chart's centre
        // text.
        int totalCount = userDevicesState.getTotalDevices().getCount();
        // Six states in a fixed order, tagged 1 to 6. The colours below pair with them by index:
        // Idle orange, No Data black, Running green, Stopped red, Inactive blue, Expired
        // blue_violet.
        pieEntries.add(createSliceEntry(userDevicesState.getIdle().getCount(), totalCount, "Idle", 1));
        pieEntries.add(createSliceEntry(userDevicesState.getNoData().getCount(), totalCount, "No Data", 2));
        pieEntries.add(createSliceEntry(userDevicesState.getRunning().getCount(), totalCount, "Running", 3));
        pieEntries.add(createSliceEntry(userDevicesState.getStopped().getCount(), totalCount, "Stopped", 4));
        pieEntries.add(createSliceEntry(userDevicesState.getInactive().getCount(), totalCount, "Inactive", 5));
        pieEntries.add(createSliceEntry(userDevicesState.getExpired().getCount(), totalCount, "Expired", 6));
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "My Devices");
        // Passing the context lets the data set resolve these colour resource ids into actual
        // colours.
        pieDataSet.setColors(new int[]{R.color.orange, R.color.black, R.color.green, R.color.red, R.color.blue,
                R.color.blue_violet}, this);
        PieData data = new PieData(pieDataSet);
        // Value text is drawn at zero size, so the entry labels made in createSliceEntry carry the
        // numbers shown.
        data.setValueTextSize(0.0f);
        data.setValueFormatter(new PieChartPercentFormatter(this.activePieChart));
        this.activePieChart.invalidate();
        // Percent values are used only with default slicing; otherwise each slice keeps its fixed
        // size of 20.
        this.activePieChart.setUsePercentValues(this.useDefaultSlicing);
        this.activePieChart.setData(data);
        this.activePieChart.setCenterText("Total " + totalCount);
        this.activePieChart.setCenterTextSize(14.0f);
        this.activePieChart.setCenterTextColor(Color.BLACK);
        this.activePieChart.setRotationEnabled(false);
        this.activePieChart.setHoleRadius(44.0f);
        this.activePieChart.setTransparentCircleRadius(50.0f);
        this.activePieChart.animateY(800, Easing.EaseInOutQuad);
        // The button prefers the full device list. If the state has none, it passes the total's
        // device ids instead, and the other static list stays empty from the reset above.
        this.activeTotalDevices.setOnClickListener(v -> {
            if (!EmptyCheck.isEmpty(userDevicesState.getDeviceCumPositionList())) {
                selectedDevices = new ArrayList<>(userDevicesState.getDeviceCumPositionList());
            } else {
                selectedDeviceIds = new ArrayList<>(userDevicesState.getTotalDevices().getDeviceIds());
            }
            openStateCollection("All Devices");
        });
        // Slice taps go to DashboardChartListener, which gets the same state object.
        this.activePieChart.setOnChartValueSelectedListener(new DashboardChartListener(this, userDevicesState));
    }

    /**
     * The guards run in order. A device without a position only warns, and a disabled manager only
     * warns. A trackingOnly user goes straight to the map. Everyone else gets the action menu.
     */
    private void onDeviceItemClicked(int position) {
        DeviceCumPosition data = this.deviceList.get(position);
        if (data.getPosition() == null) {
            showWarningMessage("No Data available.");
        } else if (managerDisabled) {
            showWarningMessage("Kindly contact your service provider.");
        } else if (this.user.getBoolean("ui.trackingOnly")) {
            this.selectedDevice = data;
            startActivityWithData(this.jsonHelper, this.selectedDevice.getDevice(), null, MapPerDeviceActivity.class, false);
        } else {
            showDeviceMenu(data);
        }
    }

    /**
     * Cases that return handle themselves. Reports, Charts and Documents break to the shared last
     * step, which opens their activity with the selected device as JSON.
     */
    private void handleMenuAction(String header) {
        String clazzJsonString;
        Class<?> clazz;
        switch (header) {
            case "View On Map":
                startActivityWithData(this.jsonHelper, this.selectedDevice.getDevice(), null, MapPerDeviceActivity.class, false);
                return;
            case "Send Commands":
                this.commandPresenter.loadDevice(this.selectedDevice.getDevice());
                return;
            case "Reports":
                clazzJsonString = this.jsonHelper.toJson(this.selectedDevice.getDevice(), Device.class);
                clazz = ReportActivity.class;
                break;
            case "Charts":
                clazzJsonString = this.jsonHelper.toJson(this.selectedDevice.getDevice(), Device.class);
                clazz = DeviceChartActivity.class;
                break;
            case "Documents":
                clazzJsonString = this.jsonHelper.toJson(this.selectedDevice.getDevice(), Device.class);
                clazz = DeviceGenericUpdatesActivity.class;
                break;
            case "Call Driver":
                callDriver();
                return;
            case "Share Device Location":
                shareLocation();
                return;
            case "Send SMS":
                sendSms();
                return;
            case "View Device":
                startActivityWithData(this.jsonHelper, this.selectedDevice.getDevice(), null, DeviceShowActivity.class, false);
                return;
            default:
                // Parking headers change with the current flag ("Enable Parking Mode" or "Disable
                // Parking Mode"), so they are matched with contains. Any other unknown header does
                // nothing.
                if (header.contains("Parking Mode")) {
                    toggleParkingMode(this.selectedDevice.getDevice());
                }
                return;
        }
        openActivityWithStrings(clazzJsonString, null, clazz, false);
    }

    /**
     * Passes the state label as the first string, e.g. "All Devices" from the total-devices
     * button.
     */
    final void openStateCollection(String state) {
        openActivityWithStrings(state, null, DeviceStateWiseCollectionActivity.class, false);
    }

    @Override
    protected void initProgressDialog() {
        // Offers to enable or disable push notifications through notificationPresenter. Each
        // button closes the dialog before calling the presenter.
        showChoiceDialog("Push Notifications", null, "Enable", "Disable", dialog -> {
            dialog.dismiss();
            this.notificationPresenter.enable();
        }, dialog -> {
            dialog.dismiss();
            this.notificationPresenter.disable();
        });
    }

    @Override
    protected void openCallUs() {
        // Makes the same request as initPresenters, but with the flag set to true.
        this.notificationPresenter.fetchServerString(this.user.getId(), true);
    }

    @Override
    protected void initBeforeLayout() {
        setContentLayoutId(R.layout.activity_dashboard);
    }

    @Override
    protected void logout() {
        // The presenter's logout runs only after the user confirms.
        showConfirmDialog("Are you sure?", null, "Logout!", dialog -> {
            this.notificationPresenter.logout();
            dialog.dismiss();
        });
    }

    @Override
    protected void openReport() {
        // Sends the whole device list as one JSON string built with reportType. The first string
        // is null, unlike the per-device Reports action.
        openActivityWithStrings(null, this.jsonHelper.toJson(this.deviceList, this.reportType), ReportActivity.class, false);
    }

    @Override
    public void addCommands(List<Command> commandList) {
    }

    @Override
    public void removeCommands(List<Command> commandList) {
    }

    @Override
    public void updateCommands(List<Command> commandList) {
    }

    @Override
    public void setCommands(List<Command> commandList) {
        // Builds a fragment listing the commands. Picking one stamps it with the selected device's
        // id, sends it through commandSender, and removes the fragment.
        DeviceCommandsFragment new_fragment = DeviceCommandsFragment.newInstance();
        new_fragment.setCommands(commandList);
        new_fragment.setListener(command -> {
            command.setDeviceId(this.selectedDevice.getDevice().getId());
            this.commandSender.setCommand(command);
            this.commandSender.execute();
            onItemRemoved(new_fragment);
        });
        onItemAdded(new_fragment);
    }

    @Override
    public void setSupportedPorts(List<ModelWithPort> modelWithPortList) {
        AppConstants.setModelWithPortList(modelWithPortList);
    }

    @Override
    public void onDeviceAdded(Device device) {
    }

    @Override
    public void onServerAdded(Server server) {
        AppConstants.setServer(server);
    }

    @Override
    public void onUserPasswordChanged(User um, String fcm_id) {
        // The new FCM id is stored in the app state and the updated user is stored as well, so
        // both persist before the drawer info is refreshed.
        this.appState.setFcmId(fcm_id);
        AppPreferences.saveAppStates(this.appState);
        this.user = um;
        AppPreferences.saveUser(this.user);
        updateUserInfo(this.user);
    }

    @Override
    public void showUserDevicesState(UserDevicesState userDevicesState) {
        // The state carries a fresh user. It replaces the current one, is persisted, and gets the
        // current push token. SUCCESS is shown before the chart is filled.
        this.user = userDevicesState.getUser();
        AppPreferences.saveUser(this.user);
        updateUserInfo(this.user);
        this.userPresenter.setUser(this.user);
        this.userPresenter.setFcmToken(FirebaseInstanceId.getInstance().getToken());
        showProgressState(ViewModelState.SUCCESS);
        populateChart(userDevicesState);
    }

    @Override
    public void showMessage(String header, String itemMessage) {
        showErrorDialog(header, itemMessage);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showConfirm(String header, String message) {
        // The header and message are not displayed. The layout switches to its ERROR state with
        // DashboardErrorClickListener attached.
        showViewState(this.progressRelativeLayout, new DashboardErrorClickListener(this), ViewModelState.ERROR);
    }

    @Override
    public void onDeviceDeleted(Device device) {
    }

    @Override
    public void onServerUpdated(Server server) {
        AppConstants.setServer(server);
    }

    @Override
    public void onServerUrlSaved(String contact) {
        AppPreferences.saveManagerContact(contact);
    }

    @Override
    public void showLoading() {
        this.progressDialog.show();
    }

    @Override
    public void onDeviceUpdated(Device device) {
        // Copies only the parking flag onto the selected device, so the next menu shows the
        // opposite action.
        if (this.selectedDevice.getDevice() != null) {
            this.selectedDevice.getDevice().set("parkingMode", device.getBoolean("parkingMode"));
        }
    }

    @Override
    public void onHistoryDeleted(Device device) {
    }

    @Override
    public void onServerTestResult(String contact) {
        // Caches the returned contact and dials it straight away.
        AppPreferences.saveManagerContact(contact);
        dialNumber(contact);
    }

    protected void toggleParkingMode(Device device) {
        // The flag is read from selectedDevice, while the request goes to the device passed in.
        // From handleMenuAction these are the same object.
        final boolean flag = this.selectedDevice.getDevice().getBoolean("parkingMode");
        String header = (flag ? "Disable" : "Enable") + " Parking Mode?";
        // The confirm button takes the header's first word, e.g. "Disable Parking Mode?" gives
        // "Disable". Confirming requests the opposite of the current flag; Cancel only closes the
        // dialog.
        showChoiceDialog(header, "Works only if you are eligible for it.", header.split("\\s+")[0], "Cancel", dialog -> {
            dialog.dismiss();
            this.parkingPresenter.setDevice(device);
            this.parkingPresenter.setParkingMode(!flag);
        }, Dialog::dismiss);
    }

    @Override
    public void setUserDevicePositions(List<DeviceCumPosition> deviceCumPositionList) {
        // A new adapter is built for each list. The list is sorted in place with
        // DevicePositionIdComparator before it is attached, so click positions match the sorted
        // order.
        this.deviceList = deviceCumPositionList;
        this.deviceAdapter = new HomeDeviceQuickAdapter(this, this.user, this.deviceList);
        this.deviceAdapter.openLoadAnimation();
        Collections.sort(this.deviceList, new DevicePositionIdComparator());
        this.recyclerView.setAdapter(this.deviceAdapter);
        this.deviceAdapter.setOnItemClickListener((adapter, view, position) -> onDeviceItemClicked(position));
        // A long press uses the same guards as a tap but always opens the map. It skips both the
        // menu and the trackingOnly check, and it returns true so the press is consumed.
        this.deviceAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            DeviceCumPosition data = deviceCumPositionList.get(position);
            if (data.getPosition() == null) {
                showWarningMessage("No Data available.");
                return true;
            } else if (managerDisabled) {
                showWarningMessage("Kindly contact your service provider.");
                return true;
            } else {
                startActivityWithData(this.jsonHelper, data.getDevice(), null, MapPerDeviceActivity.class, false);
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // The dashboard component is built from the application component and is injected into
        // this activity. The steps after it read the injected user and presenters, so injection
        // must come first.
        DaggerDashboardComponent.Builder appComponent2 = DaggerDashboardComponent.builder();
        appComponent2.setAppComponent(appComponent);
        appComponent2.setAppModule(new StateModule());
        appComponent2.setNetworkModule(new SensorModule());
        appComponent2.setSessionModule(new DeviceRepositoryModule());
        appComponent2.setStorageModule(new TripRepositoryModule());
        appComponent2.setUserModule(new GeofenceModule2());
        appComponent2.setDataModule(new RepositoryModule());
        appComponent2.setUtilsModule(new GeofenceModule()).build().inject(this);
        saveUser(appComponent, this.user);
        updateUserInfo(this.user);
        initPresenters();
        try {
            appupdate.UpdateChecker.start(this, UpdateUrlBuilder.buildUpdateUrl(getString(R.string.app_name)), null, false);
        } catch (Exception e) {
            // a failing update check must not stop the dashboard
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (this.user.isAdministrator()) {
            inflater.inflate(R.menu.dashboard_menu, menu);
            menu.findItem(R.id.action_my_points).setVisible(false);
        } else if (UserRoles.isDistributorOrLimited(this.user)) {
            inflater.inflate(R.menu.dashboard_menu, menu);
            if (!this.user.isPrepaid()) {
                menu.findItem(R.id.action_my_points).setVisible(false);
                menu.findItem(R.id.action_transactions).setVisible(false);
            }
            menu.findItem(R.id.action_server).setVisible(false);
            menu.findItem(R.id.action_fuel_readings).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Stops the update checker and releases every presenter before the base class tears down.
        appupdate.UpdateChecker.stop();
        this.dashboardPresenter.dispose();
        this.userPresenter.dispose();
        this.notificationPresenter.cancel();
        this.parkingPresenter.cancel();
        this.commandPresenter.dispose();
        this.commandSender.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> clazz;
        switch (item.getItemId()) {
            case R.id.action_all_devices:
                clazz = DeviceCollectionActivity.class;
                break;
            case R.id.action_all_groups:
                clazz = GroupCollectionActivity.class;
                break;
            case R.id.action_all_users:
                clazz = UserCollectionActivity.class;
                break;
            case R.id.action_create_device:
                // Creating a device or a user is blocked while the user is read-only or has used
                // up the matching points. The other items fall through to a single openActivity
                // call.
                if (UserRoles.isDeviceReadonlyRestricted(this.user) || UserRoles.isDeviceMaidenExhausted(this.user)) {
                    showWarningMessage("Either you don't have points or read only.");
                } else {
                    openActivity(DeviceActivity.class, false);
                }
                return true;
            case R.id.action_create_user:
                if (UserRoles.isReadonlyRestricted(this.user) || UserRoles.isUserMaidenExhausted(this.user)) {
                    showWarningMessage("Either you don't have points or read only.");
                } else {
                    openActivity(UserActivity.class, false);
                }
                return true;
            case R.id.action_fuel_readings:
                clazz = FuelCalculationActivity.class;
                break;
            case R.id.action_geofences:
                clazz = GeofenceCollectionActivity.class;
                break;
            case R.id.action_my_points:
                showMyPoints();
                return true;
            case R.id.action_notifications:
                clazz = NotificationCollectionActivity.class;
                break;
            case R.id.action_search_devices:
                clazz = DeviceSearchActivity.class;
                break;
            case R.id.action_search_users:
                clazz = UserSearchActivity.class;
                break;
            case R.id.action_server:
                clazz = ServerActivity.class;
                break;
            case R.id.action_transactions:
                clazz = PointsTransactionActivity.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        openActivity(clazz, false);
        return true;
    }

    @Override
    protected void onResume() {
        // exitApp must run before refreshDashboard, because it sets activePieChart, which
        // refreshDashboard clears.
        super.onResume();
        exitApp();
        refreshDashboard();
        this.userPresenter.setUser(this.user);
    }
}
