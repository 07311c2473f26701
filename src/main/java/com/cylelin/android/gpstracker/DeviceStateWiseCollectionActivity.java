/*
 * Shows a list of devices paired with their latest positions and turns taps into device actions.
 * The list comes from DashboardActivity's static deviceCumPositions or, when that is empty, from
 * devicePresenter loading by DashboardActivity.deviceIds; both paths end in setDeviceCumPositions.
 * A tap stores the device in selectedDevice and opens a circular menu built by showDeviceOptions.
 * handleMenuAction then dispatches on the chosen item's header text, either starting another
 * screen or going through a presenter whose callback returns here. Presenters are injected in
 * onCreate, attached in setupPresenters and released in onStop.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.hitomi.cmlibrary.CircleMenu;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModule;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DeviceCollectionComponentImpl;
import com.cylelin.android.gpstracker.adapters.DeviceCumPositionQuickAdapter;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.DeviceView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.mvp.view.SimpleView;
import com.cylelin.android.gpstracker.fragments.DeviceCommandsFragment;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.TextWithImage;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.DeviceExpirationComparator;
import com.cylelin.android.gpstracker.utils.DevicePositionIdComparator;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Most callbacks of the implemented view interfaces are empty; only the device-list, command,
 * message, progress and onDeviceUpdated callbacks change the screen.
 */
public class DeviceStateWiseCollectionActivity extends ListFragmentHelper implements DeviceListView, CommandView, PermissionView, AttributeView, SimpleView, DeviceView {

    RecyclerView recyclerView;
    MaterialSearchView searchView;

    public AttributesPresenter deviceCollectionPresenter;
    public PermissionPresenter attributePresenter;
    public CommandPresenter commandPresenter;
    public SendCommandPresenter storePresenter;
    public DevicePresenter deviceListPresenter;
    public AppStates appStates;
    public Gson deviceStore;
    public DeviceListPresenter devicePresenter;
    public User user;
    DeviceCumPositionQuickAdapter adapter;
    /**
     * Cached list from the dashboard; when it has entries it is shown as it is and no load is
     * made.
     */
    private List<DeviceCumPosition> devices;
    /**
     * IDs handed to devicePresenter, used only when the cached list is empty.
     */
    private List<Long> deviceIds;
    /**
     * True only when the title extra is exactly "Expired". It switches the sort order and lets a
     * long-press on a device with no position open UserCollectionActivity for admin or
     * distributor/limited users.
     */
    private boolean expired = false;
    Type deviceCumPositionListType = new DeviceCumPositionListToken(this).getType();
    Type deviceType = new DeviceListToken(this).getType();
    /**
     * Device last tapped. Menu actions, command sending, SMS, calls, sharing and parking-mode
     * updates all read it, so it is set before any menu is shown.
     */
    private DeviceCumPosition selectedDevice;

    private void callDriver() {
        // The "Call Driver" item is offered only when the contact is non-null, so dialNumber
        // always gets a real contact value from this path.
        dialNumber(selectedDevice.getDevice().getContact());
    }

    private void setupPresenters() {
        devicePresenter.attachView(this);
        // Reuses the dashboard's list when it has entries. Otherwise this view is attached first
        // and the load is started after, so the loaded result reaches setDeviceCumPositions here.
        if (!EmptyCheck.isEmpty(this.devices)) {
            setDeviceCumPositions(this.devices);
        } else {
            devicePresenter.setDeviceIds(this.deviceIds);
            devicePresenter.loadCumPositions();
        }
        commandPresenter.attachView(this);
        attributePresenter.attachView(this);
        deviceCollectionPresenter.attachView(this);
        storePresenter.attachView(this);
        deviceListPresenter.setView(this);
    }

    private void sendSms() {
        // Stops with a message when the phone is empty. Otherwise it opens an SMS composer for
        // "smsto:+91" plus the phone, e.g. phone 12345 gives smsto:+9112345.
        if (EmptyCheck.isBlank(selectedDevice.getDevice().getPhone())) {
            showMessage("Device Phone Number is Empty");
            return;
        }
        startActivity(new Intent("android.intent.action.SENDTO",
                Uri.parse("smsto:+91" + selectedDevice.getDevice().getPhone())));
    }

    private void setupSearchView() {
        this.searchView.setBackIcon(androidx.core.content.ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        // Removes any click listener from the up button in this layout.
        this.findViewById(R.id.action_up_btn).setOnClickListener(null);
        // Runs 100 ms later on the current thread's looper, calling searchView.d() and clearing
        // focus so the search field does not start focused.
        new Handler().postDelayed(() -> {
            searchView.showSearch();
            searchView.clearFocus();
        }, 100);
        this.searchView.setOnQueryTextListener(new DeviceSearchListener(this));
    }

    @Override
    public void setDeviceCumPositions(List<DeviceCumPosition> devices) {
        // Builds a new layout manager and adapter on every call, so each delivery replaces
        // whatever was shown before.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceCumPositionQuickAdapter(this, user, devices);
        adapter.openLoadAnimation();
        // Sorts the caller's list in place after the adapter is built with it and before it is
        // attached. Expired mode uses DeviceExpirationComparator; otherwise
        // DevicePositionIdComparator is used.
        Collections.sort(devices, expired ? new DeviceExpirationComparator() : new DevicePositionIdComparator());
        recyclerView.setAdapter(adapter);
        // Both listeners index into this sorted devices list. A row position maps to the right
        // device only while the adapter shows that list in the same order.
        adapter.setOnItemClickListener((adapter, view, position) ->
                onDeviceClicked(devices.get(position)));
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            DeviceCumPosition deviceCumPosition = devices.get(position);
            // For a device with no position, admin or distributor/limited users on the expired
            // screen go to UserCollectionActivity; everyone else gets a message. The event is
            // always consumed by returning true.
            if (deviceCumPosition.getPosition() == null) {
                if (expired && (user.isAdministrator() || UserRoles.isDistributorOrLimited(user))) {
                    startDeviceActivity(deviceStore, deviceCumPosition.getDevice(), null, UserCollectionActivity.class, false);
                } else {
                    showMessage("No Data available.");
                }
                return true;
            }
            // The dashboard's static restriction flag blocks the map even for devices that do have
            // a position.
            if (DashboardActivity.managerDisabled) {
                this.showMessage("Kindly contact your service provider.");
                return true;
            }
            startDeviceActivity(deviceStore, deviceCumPosition.getDevice(), null, MapPerDeviceActivity.class, false);
            return true;
        });
    }

    /**
     * Attribute, permission and most device-list callbacks are deliberately no-ops on this screen.
     */
    @Override
    public void setAttributes(List<Attribute> value) {
    }

    @Override
    public void addAttributes(List<Attribute> value) {
    }

    @Override
    public void setCommands(List<Command> commands) {
        // Reached after "Send Commands" calls commandPresenter.loadDevice. The picked command is
        // stamped with the selected device's id before storePresenter runs it, and only then is
        // the dialog closed.
        DeviceCommandsFragment deviceCommandsFragment = DeviceCommandsFragment.newInstance();
        deviceCommandsFragment.setCommands(commands);
        deviceCommandsFragment.setListener(command -> {
            command.setDeviceId(selectedDevice.getDevice().getId());
            storePresenter.setCommand(command);
            storePresenter.execute();
            onItemRemoved(deviceCommandsFragment);
        });
        onItemAdded(deviceCommandsFragment);
    }

    @Override
    public void addCommands(List<Command> value) {
    }

    @Override
    public void showMessage(String message, String details) {
        showErrorDialog(message, details);
    }

    @Override
    public void showConfirm(String text, String text1) {
        showInfo(text, text1);
    }

    @Override
    public void setDevices(List<Device> values) {
    }

    @Override
    public void onDeviceAdded(Device device) {
    }

    @Override
    public void onPermissionDeleted(Permission permission) {
    }

    @Override
    public void onDeviceDeleted(Device device) {
    }

    @Override
    public void addDevices(List<Device> values) {
    }

    @Override
    public void onPermissionAttached(Permission permission) {
    }

    @Override
    public void removeDevices(List<Device> values) {
    }

    @Override
    public void updateDevices(List<Device> values) {
    }

    @Override
    public void updateAttributes(List<Attribute> value) {
    }

    @Override
    public void updateCommands(List<Command> value) {
    }

    @Override
    public void onHistoryDeleted(Device device) {
    }

    @Override
    public void removeCommands(List<Command> value) {
    }

    @Override
    public void removeAttributes(List<Attribute> values) {
    }

    @Override
    public void setSearchedDevices(List<Device> devices) {
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_collection_with_search);
        ButterKnife.bind(this);
        // The title extra doubles as a mode flag: a null title leaves expired false, and only the
        // exact text "Expired" sets it.
        String titleData = this.getDataExtra();
        if (titleData != null)
            if (titleData.equals("Expired"))
                this.expired = true;

        this.updateToolbar(titleData, null, true);
        AppComponent appComponent = ((GPSTrackerApplication) this.getApplication()).getAppComponent();
        // Injection must finish before setupPresenters, because the presenters, user and
        // deviceStore fields are filled only by injectStateWise.
        DeviceCollectionComponentImpl.builder()
                .appComponent(appComponent)
                .trackingModule(new TrackingModule())
                .deviceRepositoryModule(new DeviceRepositoryModule())
                .apiRepositoryModule(new ApiRepositoryModule())
                .settingsModule(new SettingsModule())
                .stateModule(new StateModule())
                .tripRepositoryModule(new TripRepositoryModule())
                .geofenceModule2(new GeofenceModule2())
                .build().injectStateWise(this);
        new DeviceIdListToken(this).getType();
        // Read from DashboardActivity's static fields, so this screen shows only what the
        // dashboard last stored there.
        devices = DashboardActivity.selectedDevices;
        deviceIds = DashboardActivity.selectedDeviceIds;
        saveUser(appComponent, user);
        // Presenters are attached only here in onCreate; onStop releases the same set.
        this.setupPresenters();
        this.setupSearchView();
    }

    private void showActionMenu(DeviceCumPosition deviceCumPosition, List<TextWithImage> textWithImages) {
        View actionView = getLayoutInflater().inflate(R.layout.dialog_device_cum_position_menu, null);
        CircleMenu circleMenu = actionView.findViewById(R.id.circle_menu);
        ((TextView) actionView.findViewById(R.id.dialogHeader)).setText(deviceCumPosition.getDevice().getName());
        AlertDialog favDialog = new AlertDialog.Builder(this).create();
        favDialog.setView(actionView);
        circleMenu.setMainMenu(Color.parseColor("#F6F7FD"), R.drawable.icon_menu, R.drawable.icon_cancel);
        // Items are added in the order of textWithImages. The selection callback uses its index to
        // look the header back up in that same list, so the two must stay in step.
        for (TextWithImage textWithImage : textWithImages)
            circleMenu.addSubMenu(Color.parseColor(textWithImage.getColor()), textWithImage.getDrawable());
        circleMenu.setOnMenuSelectedListener((index) -> {
            handleMenuAction(textWithImages.get(index).getHeader());
            favDialog.dismiss();
        }).setOnMenuStatusChangeListener(new LoadingDialogDismissListener(this, favDialog)).openMenu();
        favDialog.getWindow().setBackgroundDrawableResource(R.color.b3_transparent);
        favDialog.show();
    }


    private void onDeviceClicked(DeviceCumPosition deviceCumPosition) {
        // For a device with no position, admin or distributor/limited users open
        // DeviceShowActivity and others get a message. Unlike long-press, this does not depend on
        // expired mode.
        if (deviceCumPosition.getPosition() == null) {
            if (user.isAdministrator() || UserRoles.isDistributorOrLimited(user))
                startDeviceActivity(deviceStore, deviceCumPosition.getDevice(), null, DeviceShowActivity.class, false);
            else
                showMessage("No Data available.");
            return;
        }
        if (DashboardActivity.managerDisabled) {
            showMessage("Kindly contact your manager.");
            return;
        }
        // Users with the ui.trackingOnly flag skip the menu and go straight to the map.
        if (user.getBoolean("ui.trackingOnly")) {
            this.selectedDevice = deviceCumPosition;
            startDeviceActivity(deviceStore, selectedDevice.getDevice(), null, MapPerDeviceActivity.class, false);
        } else
            showDeviceOptions(deviceCumPosition);
    }

    private void showDeviceOptions(DeviceCumPosition deviceCumPosition) {
        List<TextWithImage> textWithImages = new ArrayList<>();
        this.selectedDevice = deviceCumPosition;
        // Header strings here must match handleMenuAction's case labels exactly. The one exception
        // is parking mode, which is matched by substring.
        textWithImages.add(new TextWithImage("View On Map", R.drawable.map_yellow, "#FFFFFF"));
        if (!user.getBoolean("ui.disableReport")) {
            textWithImages.add(new TextWithImage("Reports", R.drawable.alert_white, "#258CFF"));
            textWithImages.add(new TextWithImage("Charts", R.drawable.ic_insert_chart_black_48dp,
                    "#088A29"));
        }
        // The label and icon follow the current flag: true gives "Disable Parking Mode" with the
        // on icon, false gives "Enable Parking Mode" with the off icon.
        boolean parkingMode = deviceCumPosition.getDevice().getBoolean("parkingMode");
        textWithImages.add(new TextWithImage((parkingMode ? "Disable " : "Enable ") + "Parking Mode",
                parkingMode ? R.drawable.parking_mode_on : R.drawable.parking_mode_off, "#F6F7FD"));
        // Reading "blocked" needs a non-null position. onDeviceClicked only calls here when the
        // position exists.
        if (this.selectedDevice.getDevice().getBoolean("commandPermission"))
            textWithImages.add(new TextWithImage("Send Commands", deviceCumPosition.getPosition().getBooleanValue("blocked") ? R.drawable.lock_white :
                    R.drawable.lock_open_white, "#30A400"));
        if (UserRoles.isAdmin(user) || UserRoles.isDistributorOrLimited(user)) {
            textWithImages.add(new TextWithImage("Send SMS", R.drawable.send_sms, "#FFFFFF"));
            textWithImages.add(new TextWithImage("View Device", R.drawable.pencil_white, "#8A39FF"));
        }
        if (!user.getBoolean("ui.restrictDeviceDocuments"))
            textWithImages.add(new TextWithImage("Documents", R.drawable.ic_assignment_black_48dp, "#FF6A00"));
        if (this.selectedDevice.getDevice().getContact() != null)
            textWithImages.add(new TextWithImage("Call Driver", R.drawable.call, "#F6F7FD"));
        textWithImages.add(new TextWithImage("Share Device Location", R.drawable.share, "#FF6A00"));
        showActionMenu(deviceCumPosition, textWithImages);
    }

    private void handleMenuAction(String text) {
        // Cases that break leave jsonData and nextClass set for the shared startActivityWithData
        // call at the end; cases that return handle everything themselves. For example, "Charts"
        // takes deviceStore.a's string for the device and DeviceChartActivity, then reaches the
        // final line.
        String jsonData = null;
        Class nextClass = null;
        switch (text) {
            case "View On Map":
                startDeviceActivity(deviceStore, selectedDevice.getDevice(), null, MapPerDeviceActivity.class, false);
                return;
            case "Reports":
                jsonData = deviceStore.toJson(this.selectedDevice.getDevice(), Device.class);
                nextClass = ReportActivity.class;
                break;
            case "Documents":
                jsonData = deviceStore.toJson(this.selectedDevice.getDevice(), Device.class);
                nextClass = DeviceGenericUpdatesActivity.class;
                break;
            case "Charts":
                jsonData = deviceStore.toJson(selectedDevice.getDevice(), Device.class);
                nextClass = DeviceChartActivity.class;
                break;
            case "Send Commands":
                commandPresenter.loadDevice(selectedDevice.getDevice());
                return;
            case "Call Driver":
                callDriver();
                return;
            case "Send SMS":
                sendSms();
                return;
            case "Share Device Location":
                shareLocation();
                return;
            case "View Device":
                startDeviceActivity(deviceStore, this.selectedDevice.getDevice(), null, DeviceShowActivity.class, false);
                return;
            default:
                // The parking header is either "Enable Parking Mode" or "Disable Parking Mode", so
                // it cannot be a constant case and is caught here by substring. Any other
                // unmatched text does nothing.
                if (text.contains("Parking Mode")) {
                    toggleParkingMode(selectedDevice.getDevice());
                }
                return;
        }
        openActivityWithStrings(jsonData, null, nextClass, false);
    }

    private void shareLocation() {
        // Builds a maps link from the selected position, e.g. latitude 12.5 and longitude 77.25
        // end the text with daddr=12.5,77.25. The link is offered through the system share chooser
        // as plain text.
        String shareBody = "http://maps.google.com/maps?daddr=" + selectedDevice.getPosition().getLatitude()
                + "," + selectedDevice.getPosition().getLongitude();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Here is my location");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public void onDeviceUpdated(Device device) {
        // Copies only parkingMode from the presenter's result into the selected device, so the
        // next menu shows the correct Enable or Disable label.
        if (selectedDevice.getDevice() != null)
            selectedDevice.getDevice().set("parkingMode", device.getBoolean("parkingMode"));
    }

    protected void toggleParkingMode(Device device) {
        // The current flag is read from selectedDevice, but the update is sent for the passed
        // device; handleMenuAction passes the selected device, so they match. Confirming sends the
        // negated value, e.g. true leads to setParkingMode(false); Cancel only dismisses.
        boolean parkingMode = selectedDevice.getDevice().getBoolean("parkingMode");
        String actionText = parkingMode ? "Disable" : "Enable";
        showChoiceDialog(actionText + " Parking Mode?",
                "Works only if you are eligible for it.",
                actionText,
                "Cancel",
                dialog -> {
                    dialog.dismiss();
                    deviceListPresenter.setDevice(device);
                    deviceListPresenter.setParkingMode(!parkingMode);
                },
                Dialog::dismiss);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // home button of actionbar
        if (id == android.R.id.home) {
            finish();
            return (true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases each presenter that setupPresenters attached, using whichever release method
        // that presenter offers.
        devicePresenter.dispose();
        commandPresenter.dispose();
        attributePresenter.detachView();
        deviceCollectionPresenter.detachView();
        storePresenter.dispose();
        deviceListPresenter.cancel();
    }
}
