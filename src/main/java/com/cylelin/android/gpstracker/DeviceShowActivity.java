/*
 * Shows one device's details and lets the user edit or delete it and attach commands, attributes,
 * drivers and geofences. onCreate injects the seven presenters and shared objects, reads the
 * Device passed in with parseData, fills the text views and then registers this activity as the
 * view of each presenter. Presenters answer through the view callbacks. A non-empty model list
 * opens an attach fragment and reloads with the device set, and the permission callbacks keep the
 * fragment's selected ids in step. A successful delete posts a DeviceEvent before closing, and
 * onStop cancels or disposes every presenter.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModule;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerDeviceShowComponent;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.SimpleView;
import com.cylelin.android.gpstracker.mvp.view.DeviceView;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.PermissionListener;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DeviceShowActivity extends ListFragmentHelper implements DeviceView, CommandView, PermissionView, com.cylelin.android.gpstracker.mvp.view.AttributeView, SimpleView, DriverListView, GeofenceListView, PermissionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.txtContact)
    TextView txtContact;

    @BindView(R.id.txtDeviceContact)
    TextView txtDeviceContact;

    @BindView(R.id.txtDeviceModel)
    TextView txtDeviceModel;

    @BindView(R.id.btnDelete)
    CardView btnDelete;

    @BindView(R.id.btnEdit)
    CardView btnEdit;

    @BindView(R.id.txtZoom)
    TextView txtZoom;

    @BindView(R.id.txtIMEI)
    TextView txtIMEI;

    @BindView(R.id.txtVehicleCategory)
    TextView txtVehicleCategory;

    @BindView(R.id.lastPingTime)
    TextView lastPingTime;

    @BindView(R.id.userProperties)
    LinearLayout userProperties;

    @BindView(R.id.txtExpiration)
    TextView txtExpiration;

    @BindView(R.id.txtCreation)
    TextView txtCreation;

    /**
     * The device on screen. It is replaced by onDeviceAdded and onHistoryDeleted and handed to
     * each presenter before that presenter loads.
     */
    Device device;

    @Inject public DevicePresenter devicePresenter;

    @Inject public CommandPresenter commandPresenter;

    @Inject public PermissionPresenter permissionPresenter;

    @Inject public AttributesPresenter attributePresenter;

    @Inject public SendCommandPresenter positionPresenter;

    @Inject public DriverListPresenter driverPresenter;

    @Inject public GeofenceListPresenter geofencePresenter;

    @Inject public User user;

    @Inject public AppStates appStates;

    /**
     * Used with parseData to read the incoming Device and with startActivityWithData to pass it on
     * to the edit screen.
     */
    @Inject public Gson router;

    /**
     * Only sets whether the delete button shows. For example, a distributor with no read-only or
     * prepaid flag sees it, while the same distributor marked prepaid does not.
     */
    private void initProgressDialog() {
        // Admins can always delete; distributors only without read-only or prepaid restrictions
        if (UserRoles.isAdmin(user) || UserRoles.isDistributorOrLimited(user) && !user.isDeviceReadonly() && !user.isReadonly() & !user.isPrepaid()) {
            makeViewVisible(btnDelete);
        } else makeViewGone(btnDelete);
    }

    private void attachPresenters() {
        devicePresenter.setView(this);
        commandPresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributePresenter.attachView(this);
        positionPresenter.attachView(this);
        driverPresenter.setView(this);
        geofencePresenter.setView(this);
    }

    /**
     * device must already be set, since every line here reads from it.
     */
    private void bindDeviceData() {
        setTextViewValue(txtName, device.getName());
        setTextViewValue(txtIMEI, "IMEI: " + device.getUniqueId());
        setTextViewValue(txtDeviceContact, "VTS: " + device.getPhone());
        setTextViewValue(txtDeviceModel, "Model: " + device.getModel());
        setTextViewValue(txtContact, "Contact: " + device.getContact());
        setTextViewValue(txtVehicleCategory, "Category: " + device.getCategory());

        // Creation and expiry rows are hidden when blank, so no empty label is shown.
        if (!EmptyCheck.isBlank(device.getCreationTime())) {
            makeViewVisible(txtCreation);
            setTextViewValue(txtCreation, "Creation Time: " + UnitFormatter.formatDateTime(user, device.getCreationTime()));
        } else makeViewGone(txtCreation);

        if (!EmptyCheck.isBlank(device.getExpirationTime())) {
            makeViewVisible(txtExpiration);
            setTextViewValue(txtExpiration, "Expiry: " + UnitFormatter.formatDateTime(user, device.getExpirationTime()));
        } else makeViewGone(txtExpiration);

        // A null last update leaves the label unchanged.
        if (device.getLastUpdate() != null) {
            setTextViewValue(lastPingTime, "Last Ping: " + UnitFormatter.formatDateTime(user, device.getLastUpdate()));
        }

        btnEdit.setOnClickListener(view -> startActivityWithData(router, device, null, DeviceActivity.class, true));

        // Deletion happens only after confirmation. The presenter gets the device before deleting,
        // and on success onDeviceDeleted closes this screen.
        btnDelete.setOnClickListener(view -> showConfirmDialog("Are you sure?", "Can't recover the device.",
                "Delete!", dialog -> {
                    devicePresenter.setDevice(device);
                    devicePresenter.deleteDevice();

                    dialog.dismiss();
                }));

        // Relies on user, which is injected in onCreate before this method runs.
        initProgressDialog();
    }

    @Override
    public void setAttributes(List<Attribute> attributes) {
        // modelFragment and permission are inherited from ListFragmentHelper and fill the open
        // attach list.
        showModels(modelFragment, permission, attributes, this);
    }

    @Override
    public void setGeofences(List<Geofence> geofences) {
        showModels(modelFragment, permission, geofences, this);
    }

    @Override
    public void addAttributes(List<Attribute> attributes) {
        // An empty list stops here with a warning. Otherwise the attach fragment opens with all
        // attributes, then the presenter reloads with this device and group mode off.
        if (attributes.isEmpty()) {
            showWarningMessage("You don't have Attributes!");
            return;
        }

        showModelFragment("Attach Attributes", attributes);
        attributePresenter.setDevice(device);
        attributePresenter.setGroupMode(false);
        attributePresenter.loadAttributes();
    }

    @Override
    public void setCommands(List<Command> commands) {
        showModels(modelFragment, permission, commands, this);
    }

    @Override
    public void addGeofences(List<Geofence> geofences) {

    }

    @Override
    public void updateGeofences(List<Geofence> geofences) {

    }

    @Override
    public void setDrivers(List<Driver> drivers) {

    }

    @Override
    public void addDrivers(List<Driver> drivers) {

    }

    @Override
    public void onDeviceAdded(Device device) {
        this.device = device;
    }

    @Override
    public void onPermissionAttached(Permission permission) {
        // The fragment is null when no attach list is open, so the id is only marked when one
        // exists.
        if (modelFragment != null) modelFragment.addSelectedId(permission.getPropertyId());
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void updateDrivers(List<Driver> drivers) {
        showModels(modelFragment, permission, drivers, this);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onHistoryDeleted(Device device) {
        this.device = device;
    }

    @Override
    public void onPermissionDeleted(Permission permission) {
        // Same null check as onPermissionAttached; unmarks the id instead.
        if (modelFragment != null) modelFragment.removeSelectedId(permission.getPropertyId());
    }

    @Override
    public void showConfirm(String title, String message) {
        showInfo(title, message);
    }

    @Override
    public void addCommands(List<Command> commands) {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void onDeviceUpdated(Device device) {
    }

    @Override
    public void onPermissionRemoved(Permission permission) {
        // The presenter's answer returns through onPermissionDeleted, which unmarks the id in the
        // fragment.
        permissionPresenter.removePermission(permission);
    }

    @Override
    public void onDeviceDeleted(Device device) {
        // Posting before finish lets DeviceSearchActivity drop the row from its shown results.
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.DELETE, device));
        showSuccessMessage("Device deleted successfully!");
        finish();
    }

    @Override
    public void onPermissionAdded(Permission permission) {
        // The presenter's answer returns through onPermissionAttached, which marks the id as
        // selected.
        permissionPresenter.attachPermission(permission);
    }

    @Override
    public void removeCommands(List<Command> commands) {

    }

    @Override
    public void removeGeofences(List<Geofence> geofences) {
        // Follows the attribute pattern: warn on empty, else open the fragment, then reload with
        // setAllGeofences(false) and this device.
        if (geofences.isEmpty()) {
            showWarningMessage("You don't have Geofence!");
            return;
        }

        showModelFragment("Attach Geofences", geofences);
        geofencePresenter.setAllGeofences(false);
        geofencePresenter.setDevice(device);
        geofencePresenter.loadGeofences();
    }

    @Override
    public void removeAttributes(List<Attribute> attributes) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_device);
        ButterKnife.bind(this);

        setToolbarTitles(toolbar, "", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerDeviceShowComponent.builder()
                .appComponent(appComponent)
                .geofenceModule2(new GeofenceModule2())
                .deviceRepositoryModule(new DeviceRepositoryModule())
                .apiRepositoryModule(new ApiRepositoryModule())
                .alertModule(new AlertModule())
                .reportModule2(new ReportModule2())
                .settingsModule(new SettingsModule())
                .stateModule(new StateModule())
                .tripRepositoryModule(new TripRepositoryModule())
                .build()
                .inject(this);
        saveUser(appComponent, user);

        // Must run before bindDeviceData and before any presenter receives device.
        device = parseData(router, Device.class);

        bindDeviceData();

        attachPresenters();

        makeViewGone(userProperties);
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
    protected void onStop() {
        super.onStop();
        // Presenters are attached only in onCreate, but all seven are released here each time the
        // screen stops.
        devicePresenter.cancel();
        commandPresenter.dispose();
        permissionPresenter.detachView();
        attributePresenter.detachView();
        positionPresenter.dispose();
        driverPresenter.cancel();
        geofencePresenter.dispose();
    }

    @Override
    public void updateCommands(List<Command> commands) {
        // Follows the attribute pattern: warn on empty, else open the fragment, then reload with
        // commands disabled and this device.
        if (commands.isEmpty()) {
            showWarningMessage("You don't have Commands!");
            return;
        }

        showModelFragment("Attach Commands", commands);
        commandPresenter.setDevice(device);
        commandPresenter.setEnabled(false);
        commandPresenter.load();
    }

    @Override
    public void updateAttributes(List<Attribute> attributes) {

    }

    @Override
    public void removeDrivers(List<Driver> drivers) {
        // Follows the attribute pattern: warn on empty, else open the fragment, then fetch without
        // the filter and with this device.
        if (drivers.isEmpty()) {
            showWarningMessage("You don't have Drivers!");
            return;
        }

        showModelFragment("Attach Drivers", drivers);
        driverPresenter.setFilterEnabled(false);
        driverPresenter.setDevice(device);
        driverPresenter.fetchDrivers();
    }
}
