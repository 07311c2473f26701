/*
 * Drives one screen that creates or edits a single tracker device. It fills a validated form from
 * the device passed in, or from a new one, and saves it through the device presenter. Menu actions
 * attach commands, drivers, geofences, notifications and computed attributes, change expiry or
 * accumulators, and delete history. onCreate injects the presenters, prepares the device,
 * categories and models, then asks for the user's groups, and the groups reply is what runs
 * setupForm. Most attach actions take two presenter round trips: a full list opens the selection
 * fragment, then a reload scoped to this device follows. The device field is the state every
 * callback reads and replaces, and an EventBus subscription keeps it in step with edits posted
 * elsewhere.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.cylelin.android.gpstracker.di.ListenerModule;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.RouteModule;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModule;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerDeviceActivityComponent;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.SimpleView;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.mvp.view.DeviceView;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.holders.DialogViewDeviceAccumulatorsHolder;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.CALENDAR_USE_CASE;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.IconResolver;
import com.cylelin.android.gpstracker.utils.ListShuffler;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.PermissionListener;
import com.cylelin.android.gpstracker.utils.TimedLabel;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for every injected presenter at once, so each presenter reports back through
 * one of these interfaces; callbacks that no flow here needs are left with empty bodies.
 */
public class DeviceActivity extends AttributesActivity implements Validator.ValidationListener, DeviceView, CommandView,
        PermissionView, AttributeView, SimpleView, DriverListView, GeofenceListView, PermissionListener, NotificationListView, GroupListView, PositionView, CalendarView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtVehicleName)
    @NotEmpty
    @Order(1)
    EditText txtVehicleName;

    @BindView(R.id.txtIMEI)
    @NotEmpty
    @Order(2)
    EditText txtIMEI;

    @BindView(R.id.txtMobileNumber)
    @NotEmpty
    @Length(min = 10)
    @Order(3)
    EditText txtMobileNumber;

    @BindView(R.id.txtDeviceContact)
    @NotEmpty
    @Length(min = 10)
    @Order(4)
    EditText txtDeviceContact;

    @BindView(R.id.txtDeviceRemarks)
    EditText txtDeviceRemarks;

    @BindView(R.id.txtDeviceSim)
    EditText txtDeviceSim;

    @BindView(R.id.txtDeviceApn)
    EditText txtDeviceApn;

    /**
     * Tapping this button starts validation, and a pass saves the device. onCreateOptionsMenu
     * hides it for distributor or limited users who are read-only.
     */
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    @BindView(R.id.barcode_scan)
    ImageView barcodeScan;

    @BindView(R.id.spinnerCategory)
    MaterialSpinner spinnerCategory;

    @BindView(R.id.spinnerDeviceModel)
    MaterialSpinner spinnerDeviceModel;

    /**
     * The date in this picker is written into the device on every save, even when
     * onCreateOptionsMenu has hidden it for prepaid users.
     */
    @BindView(R.id.txtExpirationTime)
    DatePickerEditText txtExpirationTime;

    @BindView(R.id.textExpirationTime)
    TextView textExpirationTime;

    @BindView(R.id.sendSMS)
    ImageView sendSMS;

    @BindView(R.id.groupLayout)
    LinearLayout groupLayout;

    /**
     * Backed by the groups field, not by the full group list; the full list is only handed to
     * GroupSelectActivity.
     */
    @BindView(R.id.spinnerGroup)
    MaterialSpinner spinnerGroup;

    @Inject
    public User user;
    @Inject
    public Gson jsonParser;
    @Inject
    public DevicePresenter deviceSaver;

    @Inject
    public SendCommandPresenter fuelPresenter;

    @Inject
    public CommandPresenter commandPresenter;

    @Inject
    public PermissionPresenter permissionPresenter;

    @Inject
    public AttributesPresenter attributePresenter;

    @Inject
    public DriverListPresenter driverPresenter;

    @Inject
    public GeofenceListPresenter geofencePresenter;

    @Inject
    public NotificationsPresenter notificationPresenter;

    /**
     * Despite its name, this presenter is used only to load the user's groups; that result reaches
     * updateGroups and so builds the form.
     */
    @Inject
    public GroupListPresenter expirationPresenter;

    /**
     * Fetches the latest position for the accumulators dialog; the result arrives in
     * onPositionReceived.
     */
    @Inject
    public TrackingPresenter accumulatorsPresenter;

    @Inject
    public AppStates appStates;

    @Inject
    public CalendarPresenter calendarPresenter;

    /**
     * Created in setupForm, so it stays null until the groups reply arrives, and btnUpdate has no
     * listener before then.
     */
    Validator validator;

    /**
     * The device being edited. Callbacks replace it with the copy returned from the server, and
     * every menu check reads its id, where 0 means it has not been saved yet.
     */
    Device device;
    /**
     * Categories come from a raw JSON resource and models from AppConstants. Both are matched
     * against the device's stored key to pick the initial spinner entry.
     */
    List<KeyName> categories;
    List<KeyName> models;

    /**
     * Spinner list for groups: index 0 is "( Empty )", index 1 is "( Choose Group )", and index 2,
     * when present, is the one real group chosen.
     */
    private List<Group> groups;
    private Group selectedGroup;
    List<Calendar> calendars;
    /**
     * Null means calendars were never loaded. An empty map means they were loaded and none exist,
     * so a later menu tap goes straight to attachCalendarUseCase.
     */
    LinkedHashMap<Long, Calendar> calendarsById;

    /**
     * Starts a ZXing scan limited to 1D barcode formats, on camera id 0, with the beep off and the
     * orientation locked. The scanned text comes back through the else branch of onActivityResult
     * and lands in txtIMEI.
     */
    private void openBarcodeScanner() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("Scan a barcode");
        integrator.setBeepEnabled(false);
        integrator.setCameraId(0);
        integrator.setOrientationLocked(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * Sends an extend request that carries only the device id, so the new expiry is worked out by
     * the presenter side. Non-prepaid devices are refused before any call is made.
     */
    private void extendValidity() {
        ExpirationExtendRequest request = new ExpirationExtendRequest();
        if (!device.isPrepaid()) {
            showError("Device is not prepaid");
            return;
        }
        request.setDeviceId(device.getId());
        deviceSaver.extendExpiration(request);
    }

    /**
     * The info dialog closes as soon as its button is tapped and a confirmation dialog takes its
     * place. The extend request is sent only when "Extend" is confirmed; dismissing the
     * confirmation sends nothing.
     */
    private void showExtendValidityDialog() {
        View customView = getLayoutInflater().inflate(R.layout.dialog_extend_validity, null);
        AlertDialog saveDialog = new AlertDialog.Builder(this).create();
        Button updateDueTimeInterval = customView.findViewById(R.id.extendValidity);
        updateDueTimeInterval.setOnClickListener(view1 -> {
            showConfirmDialog("Are you sure?", "This action will extend the validity of the device.",
                    "Extend", dialog -> {
                        extendValidity();
                        dialog.dismiss();
                    });
            saveDialog.dismiss();
        });

        saveDialog.setView(customView);
        // Shows the current expiry formatted for the user, so the user sees what will be extended.
        setTextViewValue((TextView) customView.findViewById(R.id.txtExpirationTime), "Expiry: " + UnitFormatter.formatExpiration(user, device.getExpirationTime()));
        setTextViewValue(updateDueTimeInterval, getString(R.string.extend_device_expiration));
        saveDialog.show();
    }

    /**
     * Turns every model-with-port entry into a KeyName whose key and name are both the model name.
     * A copy is shuffled, so the constant list itself is never reordered.
     */
    private List<KeyName> buildModels() {
        List<KeyName> result = new ArrayList<>();
        List<ModelWithPort> modelWithPorts = new ArrayList<>(AppConstants.getModelWithPortList());
        ListShuffler.shuffle(modelWithPorts);
        for (ModelWithPort modelWithPort : modelWithPorts) {
            KeyName keyName = new KeyName();
            keyName.setKey(modelWithPort.getName());
            keyName.setName(modelWithPort.getName());
            // The display text capitalises the first letter and appends the port; for example, a
            // model named "gt06" with port 5023 shows as "Gt06 (5023)".
            keyName.setShowName(modelWithPort.getName().substring(0, 1).toUpperCase() + modelWithPort.getName().substring(1) + " (" +
                    modelWithPort.getPort() + ")");
            result.add(keyName);
        }
        return result;
    }

    /**
     * Binds the inherited permission object to this device only once the device has a server id. A
     * new device (id 0) leaves it untouched until onDeviceAdded calls this again.
     */
    private void attachOwner() {
        if (device.getId() != 0) {
            permission.setOwnerClass(Device.class);
            permission.setOwnerId(device.getId());
        }
    }

    /**
     * Must run before any menu action, because each flow relies on its presenter already having
     * this activity as its view.
     */
    private void initPresenters() {
        deviceSaver.setView(this);
        commandPresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributePresenter.attachView(this);
        fuelPresenter.attachView(this);
        driverPresenter.setView(this);
        geofencePresenter.setView(this);
        notificationPresenter.attachView(this);
        accumulatorsPresenter.setView((PositionView) this);
        calendarPresenter.attachView(this);
        expirationPresenter.setView(this);

        // The filter is reset before the group load, so the load is not narrowed by an earlier
        // filter. setupForm runs from the updateGroups callback that this load leads to.
        expirationPresenter.resetFilter();
        expirationPresenter.loadUserGroups();
    }

    /**
     * Opens an SMS app addressed to the device's SIM; an empty phone shows a warning and nothing
     * is launched.
     */
    private void sendSms() {
        if (EmptyCheck.isBlank(device.getPhone())) {
            showWarning("Device Phone Number is Empty");
        } else {
            // The stored number gets a fixed "+91" prefix; for example, phone 9876543210 becomes
            // "smsto:+919876543210".
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + "+91" + device.getPhone()));
            startActivity(intent);
        }
    }

    /**
     * Refreshes only the text fields and the expiry picker; the spinners set up in setupForm are
     * left as they are.
     */
    private void fillForm() {
        fillTextFields();
        bindExpiration(device, txtExpirationTime);
    }

    /**
     * Remarks, SIM and APN are free-form device attributes read by key, and onValidationSucceeded
     * writes them back under the same keys.
     */
    private void fillTextFields() {
        setEditTextValue(txtVehicleName, device.getName());
        setEditTextValue(txtIMEI, device.getUniqueId());
        setEditTextValue(txtMobileNumber, device.getPhone());
        setEditTextValue(txtDeviceContact, device.getContact());
        setEditTextValue(txtDeviceRemarks, device.getString("remarks"));
        setEditTextValue(txtDeviceSim, device.getString("sim"));
        setEditTextValue(txtDeviceApn, device.getString("apn"));
    }

    /**
     * Uses its own date picker, seeded from the device, and sends an absolute expiry only after
     * "Update" is confirmed. The main form's picker and the device field are not changed here; any
     * refresh comes through onDeviceUpdated.
     */
    private void showUpdateValidityDialog() {
        View customView = getLayoutInflater().inflate(R.layout.dialog_update_validity, null);
        AlertDialog saveDialog = new AlertDialog.Builder(this).create();
        Button updateDueTimeInterval = customView.findViewById(R.id.updateValidity);
        DatePickerEditText expirationTime = customView.findViewById(R.id.txtExpirationTime);
        bindExpiration(device, expirationTime);

        updateDueTimeInterval.setOnClickListener(view1 -> {
            showConfirmDialog("Are you sure?", "This action will reset the validity of the device.",
                    "Update", dialog -> {
                        ExpirationRequest request = new ExpirationRequest();
                        request.setDeviceId(device.getId());
                        request.setExpirationTime(toDateTimeValue(expirationTime.getDate()));
                        deviceSaver.setExpiration(request);
                        dialog.dismiss();
                    });
            saveDialog.dismiss();
        });

        saveDialog.setView(customView);
        saveDialog.show();
    }

    /**
     * Runs a geofence or notification attach flow once calendars are known, so the lists can show
     * calendar names. pendingUseCase is cleared so a later setCalendars call does not replay the
     * flow, and a null argument does nothing.
     */
    private void attachCalendarUseCase(CALENDAR_USE_CASE usecase) {
        if (usecase != null) {
            switch (usecase) {
                case GEO_FENCE: {
                    // Every attach flow begins with clearPermission before its first load.
                    permissionPresenter.clearPermission();
                    geofencePresenter.setUser(user);
                    geofencePresenter.setUnassigned(true);
                    // The first load asks for all geofences, including unassigned ones;
                    // removeGeofences then narrows to this device.
                    geofencePresenter.setAllGeofences(true);
                    geofencePresenter.loadGeofences();
                    break;
                }
                case NOTIFICATION: {
                    permissionPresenter.clearPermission();
                    notificationPresenter.setUser(user);
                    notificationPresenter.setIncludeAll(true);
                    notificationPresenter.setGroupMode(true);
                    notificationPresenter.loadNotifications();
                    break;
                }
            }
            pendingUseCase = null;
        }
    }

    /**
     * Binds the picker to the fragment manager and the locale's medium date format. It then sets
     * the device's expiry, or a default one year from now when the device has none.
     */
    private void bindExpiration(Device device, DatePickerEditText expirationTime) {
        expirationTime.setManager(getSupportFragmentManager());
        expirationTime.setDateFormat(DateFormat.getMediumDateFormat(getApplicationContext()));


        java.util.Calendar calender = java.util.Calendar.getInstance();
        if (device.getExpirationTime() != null) {
            calender.setTimeInMillis(device.getExpirationTime().getMillis());
        } else {
            // For example, if no expiry is set and today is 10 March 2025, the picker opens at 10
            // March 2026.
            calender.add(java.util.Calendar.YEAR, 1);
        }
        expirationTime.setDate(calender);
    }

    /**
     * Hands the device to the presenter before the update call, so the accumulators are written
     * for this device. The distance is in metres and the hours in milliseconds.
     */
    private void saveAccumulators(Double totalDistance, Long hours) {
        deviceSaver.setDevice(device);
        deviceSaver.updateAccumulators(totalDistance, hours);
    }


    /**
     * Remembers which attach flow asked for calendars while they load, so setCalendars can resume
     * it.
     */
    CALENDAR_USE_CASE pendingUseCase;

    /**
     * Resets the calendar presenter, scopes it to the user and loads the calendars; the flow
     * continues in setCalendars.
     */
    private void selectCalendarUseCase(CALENDAR_USE_CASE usecase) {
        pendingUseCase = usecase;
        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.loadCalendars();
    }

    /**
     * Shows the position's odometer and engine-hour values in friendlier units and converts them
     * back when saving.
     */
    private void showAccumulatorsDialog(Position position) {
        View customView = getLayoutInflater().inflate(R.layout.dialog_device_accumulators, null);
        DialogViewDeviceAccumulatorsHolder accumulatorsHolder = new DialogViewDeviceAccumulatorsHolder(customView);

        AlertDialog saveDialog = new AlertDialog.Builder(this).create();
        saveDialog.setView(customView);

        setTextViewValue(accumulatorsHolder.getTxtDistance(), "Odometer Reading ( Km )");
        // totalDistance is stored in metres and shown in km; for example, 123456 becomes 123.456.
        setEditTextValue(accumulatorsHolder.getTxtDeviceDistance(), position.getDouble("totalDistance") / 1000);

        setTextViewValue(accumulatorsHolder.getTxtHours(), "Engine Hours ( h )");
        // Engine hours are stored in milliseconds and shown as decimal hours, so 5400000 ms shows
        // as 1.5.
        setEditTextValue(accumulatorsHolder.getTxtDeviceHours(), position.getLong("hours") / (double) TimeUnit.HOURS.toMillis(1));

        setTextViewValue((accumulatorsHolder).getDialogHeader(), "Device Accumulators");
        (accumulatorsHolder).getBtnUpdate().setOnClickListener(v -> {
            // Reverses the display units: 123.456 km becomes 123456.0 m, and 2 h becomes 7200000
            // ms.
            saveAccumulators(getDoubleValue((accumulatorsHolder).getTxtDeviceDistance()) * 1000, Math.round(getDoubleValue(accumulatorsHolder.getTxtDeviceHours()) * TimeUnit.HOURS.toMillis(1)));
            saveDialog.dismiss();
        });
        saveDialog.show();
    }

    /**
     * Fills in calendar names from the loaded map. A calendar id of 0 means no calendar, and ids
     * missing from the map are left unchanged; nothing happens if calendars were never loaded.
     */
    private void applyGeofenceCalendarNames(List<Geofence> geofences) {
        if (calendarsById != null)
            for (Geofence geofence : geofences) {
                if (geofence.getCalendarId() != 0 && calendarsById.containsKey(geofence.getCalendarId()))
                    geofence.setCalendarName(calendarsById.get(geofence.getCalendarId()).getName());
            }
    }

    private void applyNotificationCalendarNames(List<Notification> notifications) {
        if (calendarsById != null)
            for (Notification notification : notifications) {
                if (notification.getCalendarId() != 0 && calendarsById.containsKey(notification.getCalendarId()))
                    notification.setCalendarName(calendarsById.get(notification.getCalendarId()).getName());
            }
    }

    /**
     * Wires the validator and button listeners, fills the form, and selects the spinner entries
     * that match the device's category, group and model. It then writes the chosen category and
     * model back into the device, so a new device always carries a value even if the user never
     * touches the spinners.
     */
    private void setupForm(List<Group> groups) {
        validator = new Validator(this);
        validator.setValidationListener(this);

        btnUpdate.setOnClickListener(v -> validator.validate());
        barcodeScan.setOnClickListener(view -> openBarcodeScanner());
        sendSMS.setOnClickListener(view -> sendSms());
        // fill the fields and bind the date picker
        fillForm();

        // Defaults to index 0, so a device with a null or unknown category is shown with, and
        // later saved with, the first category.
        int itemIndex = 0;

        // populate all the categories
        if (device.getCategory() != null) {
            for (int index = 0, size = categories.size(); index < size; ++index) {
                KeyName key = categories.get(index);
                if (device.getCategory().equals(key.getKey())) {
                    itemIndex = index;
                    break;
                }
            }
        }

        spinnerCategory.setItems(categories);
        spinnerCategory.setSelectedIndex(itemIndex);
        spinnerCategory.setOnItemSelectedListener(((spinner, position, id, item) -> {
            KeyName key = (KeyName) item;
            device.setCategory((String) key.getKey());
        }));
        // Needed because setSelectedIndex alone does not fire the listener; without it, an
        // unmatched category would not be written into the device.
        device.setCategory((String) categories.get(itemIndex).getKey());

        // The whole group row is hidden when the user has no groups, and groupId keeps whatever
        // the device already held.
        if (groups.isEmpty()) {
            makeViewGone(groupLayout);
        } else {

            // A device groupId of 0 means no group; a stale id that matches nothing also leaves
            // selectedGroup null.
            if (device.getGroupId() != 0) {
                for (int i = 0, length = groups.size(); i < length; ++i) {
                    Group group = groups.get(i);
                    if (group.getId() == device.getGroupId()) {
                        selectedGroup = group;
                        break;
                    }
                }
            }

            // Only the placeholders and at most the current group go into the spinner; other
            // groups are picked through GroupSelectActivity.
            this.groups = new ArrayList<>();
            this.groups.add(new Group("( Empty )"));
            this.groups.add(new Group("( Choose Group )"));

            // The current group sits at index 2, which is why index 2 is selected and later
            // removed.
            if (selectedGroup != null)
                this.groups.add(selectedGroup);

            spinnerGroup.setItems(this.groups);
            if (selectedGroup != null)
                spinnerGroup.setSelectedIndex(2);

            // The listener first clears groupId, so picking either placeholder leaves the device
            // with no group.
            spinnerGroup.setOnItemSelectedListener(((spinner, position, id, item) -> {
                Group group = (Group) item;
                device.setGroupId(0);
                if (group.getName().equals("( Empty )")) {
                    // Drops the real group at index 2 so the spinner never holds two real groups.
                    if (this.groups.size() == 3)
                        this.groups.remove(2);
                } else if (group.getName().equals("( Choose Group )")) {
                    if (this.groups.size() == 3)
                        this.groups.remove(2);
                    // Inside this lambda, groups is the method parameter holding every group the
                    // user has, not the three-entry field. Request code 5001 routes the reply to
                    // the first branch of onActivityResult.
                    startActivityForResultWithData(jsonParser, groups, null, GroupSelectActivity.class, 5001);
                } else {
                    // Picking the real entry at index 2 restores its id after the clear above.
                    device.setGroupId(group.getId());
                }
            }));
        }


        // Model matching follows the same rule as categories: no match, or a null model, falls
        // back to index 0 and saves that model's key.
        itemIndex = 0;

        // populate all the device models
        if (device.getModel() != null) {
            for (int index = 0, size = models.size(); index < size; ++index) {
                KeyName key = models.get(index);
                if (device.getModel().equals(key.getKey())) {
                    itemIndex = index;
                    break;
                }
            }
        }

        spinnerDeviceModel.setItems(models);
        spinnerDeviceModel.setSelectedIndex(itemIndex);
        spinnerDeviceModel.setOnItemSelectedListener(((spinner, position, id, item) -> {
            KeyName key = (KeyName) item;
            device.setModel((String) key.getKey());
        }));

        device.setModel((String) models.get(itemIndex).getKey());

        // Runs last so the permission owner is bound once the form is ready; for a new device it
        // does nothing.
        attachOwner();
    }

    /**
     * Hands the device-scoped list to the inherited showModels together with the permission, which
     * is bound to this device.
     */
    @Override
    public void setAttributes(List<Attribute> attributes1) {
        showModels(modelFragment, permission, attributes1, this);
    }

    @Override
    public void initProgressDialog() {
    }

    /**
     * Builds the attribute definitions from two raw JSON resources, with the device-specific ones
     * first and the common ones appended.
     */
    @Override
    public void onAttributesLoading() {
        attributes = parseDataList(jsonParser, AttributeParser.class, readRawResource(R.raw.device_attributes));
        attributes.addAll(parseDataList(jsonParser, AttributeParser.class, readRawResource(R.raw.common_device_attributes)));
    }

    @Override
    public void setGroups(List<Group> groups) {

    }

    /**
     * Receives the device-scoped geofences from the second load in removeGeofences and passes them
     * to showModels.
     */
    @Override
    public void setGeofences(List<Geofence> geofences) {
        showModels(modelFragment, permission, geofences, this);
    }

    @Override
    public void addAttributes(List<Attribute> allAttributes) {
        // An empty list ends the flow with a warning. Otherwise the selection fragment opens with
        // every attribute, and the presenter reloads just this device's attributes with group mode
        // off.
        if (allAttributes.isEmpty()) {
            showWarning("You don't have Attributes!");
        } else {
            showModelFragment("Attach Attributes", allAttributes);
            attributePresenter.setDevice(device);
            attributePresenter.setGroupMode(false);
            attributePresenter.loadAttributes();
        }
    }

    @Override
    public void setCommands(List<Command> commands1) {
        showModels(modelFragment, permission, commands1, this);
    }

    @Override
    public void setNotifications(List<Notification> notifications) {
        showModels(modelFragment, permission, notifications, this);
    }

    @Override
    public void addGeofences(List<Geofence> geofences) {

    }

    /**
     * Always replaces the map, even when it ends up empty, so calendarsById is never left null
     * after a reply. An empty reply shows a warning before the pending flow runs.
     */
    @Override
    public void setCalendars(List<Calendar> calendars) {
        calendarsById = new LinkedHashMap<>();
        if (calendars.isEmpty()) {
            showWarning("You don't have Calendar!");
        } else {
            this.calendars = calendars;
            for (Calendar calendar : this.calendars) {
                calendarsById.put(calendar.getId(), calendar);
            }
        }
        attachCalendarUseCase(pendingUseCase);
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

    /**
     * After the first save the device has a real id, so attachOwner can now bind the permission
     * and the id checks in the menu stop blocking.
     */
    @Override
    public void onDeviceAdded(Device device) {
        DeviceActivity.this.device = device;
        fillForm();
        attachOwner();
    }

    /**
     * Marks the linked property as selected in the open fragment; if no fragment is showing,
     * nothing happens.
     */
    @Override
    public void onPermissionAttached(Permission permission) {
        if (modelFragment != null) {
            modelFragment.addSelectedId(permission.getPropertyId());
        }
    }

    /**
     * A device that has never reported a position gets an error instead of a dialog of empty
     * values.
     */
    @Override
    public void onPositionReceived(Position position) {
        if (EmptyCheck.isBlank(position)) {
            showError("Device doesn't send any location yet!");
        } else {
            showAccumulatorsDialog(position);
        }
    }

    @Override
    public void onPositionLoaded(String s, Position position, boolean includeData) {

    }

    @Override
    public void showConfirm(String message, String title) {
        showErrorDialog(message, title);
    }

    @Override
    public void updateDrivers(List<Driver> drivers) {
        showModels(modelFragment, permission, drivers, this);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * This activity is registered on the EventBus itself, so the posted EDIT event also reaches
     * onMessageEvent here and refills the form a second time.
     */
    @Override
    public void onDeviceUpdated(Device device) {
        DeviceActivity.this.device = device;
        fillForm();
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.EDIT, device));
    }

    /**
     * Removes the property's selection mark from the open fragment after the server confirms the
     * unlink.
     */
    @Override
    public void onPermissionDeleted(Permission permission) {
        if (modelFragment != null) {
            modelFragment.removeSelectedId(permission.getPropertyId());
        }
    }

    @Override
    public void showMessage(String message, String title) {
        showInfo(message, title);
    }

    @Override
    public void addCommands(List<Command> commands) {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void onDeviceDeleted(Device device) {
    }

    /**
     * Selection changes in the fragment arrive here and are forwarded to the permission presenter
     * as link requests; the server reply comes back through onPermissionLinked.
     */
    @Override
    public void onPermissionRemoved(Permission permission) {
        permissionPresenter.removePermission(permission);
    }

    @Override
    public void addNotifications(List<Notification> notifications) {

    }

    @Override
    public void onHistoryDeleted(Device device) {

    }

    /**
     * Unlink requests follow the same path, and their reply comes back through
     * onPermissionDeleted.
     */
    @Override
    public void onPermissionAdded(Permission permission) {
        permissionPresenter.attachPermission(permission);
    }

    @Override
    public void removeNotifications(List<Notification> notifications1) {
    }

    @Override
    public void removeCommands(List<Command> commands) {
    }

    /**
     * An empty list ends with a warning. Otherwise each notification gets a display name resolved
     * from its type's string resource and its calendar name, then the fragment opens and the list
     * is reloaded for this device with group mode off.
     */
    @Override
    public void updateNotifications(List<Notification> notifications) {
        if (notifications.isEmpty()) {
            showWarning("You don't have Notifications!");
        } else {
            for (Notification notification : notifications) {
                notification.setShowName(getStringResource(IconResolver.resolveType(notification.getType())));
            }

            applyNotificationCalendarNames(notifications);

            showModelFragment("Attach Notifications", notifications);
            notificationPresenter.setDevice(device);
            notificationPresenter.setGroupMode(false);
            notificationPresenter.loadNotifications();
        }
    }

    /**
     * Receives the full geofence list from attachCalendarUseCase. It opens the fragment with
     * calendar names filled in, then reloads with setAllGeofences(false) scoped to this device.
     */
    @Override
    public void removeGeofences(List<Geofence> geofences) {
        if (geofences.isEmpty()) {
            showWarning("You don't have Geofence!");
        } else {
            applyGeofenceCalendarNames(geofences);

            showModelFragment("Attach Geofences", geofences);
            geofencePresenter.setAllGeofences(false);
            geofencePresenter.setDevice(device);
            geofencePresenter.loadGeofences();
        }
    }

    @Override
    public void removeAttributes(List<Attribute> allAttributes) {

    }

    /**
     * Two result sources share this method: request code 5001 is the group picker launched from
     * the spinner, and any other code is offered to ZXing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 5001) {
            if (resultCode == RESULT_OK) {
                // The picker returns the chosen group as JSON under "result_data". A null parse,
                // or a result that is not OK, leaves the spinner showing "( Choose Group )" with
                // groupId 0.
                Group selectedGroup = jsonParser.fromJson(intent.getStringExtra("result_data"), Group.class);
                if (selectedGroup != null) {
                    device.setGroupId(selectedGroup.getId());
                    // The spinner listener already removed any real group before opening the
                    // picker, so the list holds two placeholders and this add lands at index 2,
                    // which is then selected.
                    groups.add(selectedGroup);
                    spinnerGroup.setSelectedIndex(2);
                }
            }
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            // parseActivityResult returns null for results that are not a scan, and those fall
            // through to the base class.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                // Null contents mean the scan was cancelled, so only a toast is shown and the IMEI
                // field is kept.
                if (result.getContents() == null) {
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
                } else {
                    txtIMEI.setText(result.getContents());
                }
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The order matters: the views must be bound and the injection done before the device,
     * categories and models are built. initPresenters then triggers the group load that builds the
     * form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "Device", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerDeviceActivityComponent.builder()
                .appComponent(appComponent).geofenceModule2(new GeofenceModule2())
                .deviceRepositoryModule(new DeviceRepositoryModule())
                .apiRepositoryModule(new ApiRepositoryModule())
                .alertModule(new AlertModule())
                .profileRepositoryModule(new ProfileRepositoryModule())
                .listenerModule(new ListenerModule()).reportModule2(new ReportModule2())
                .locationRepositoryModule(new LocationRepositoryModule()).routeModule(new RouteModule())
                .settingsModule(new SettingsModule())
                .stateModule(new StateModule())
                .tripRepositoryModule(new TripRepositoryModule())
                .build().inject(this);

        // Hands the injected user to the inherited saveUser along with the component.
        saveUser(appComponent, user);

        // A null result means no device was passed in, so the screen runs in create mode with an
        // id of 0.
        device = parseData(jsonParser, Device.class);

        // A new device takes its prepaid flag and history-day limit from the user. An existing
        // device with 0 days inherits the user's non-zero limit; for example, user 30 and device 0
        // gives device 30.
        if (device == null) {
            device = new Device();
            device.setPrepaid(user.isPrepaid());
            device.set("devHisDays", user.getInteger("devHisDays"));
        } else if (user.getInteger("devHisDays") != 0 && device.getInteger("devHisDays") == 0) {
            device.set("devHisDays", user.getInteger("devHisDays"));
        }

        // AllCaps upper-cases typed letters, and this array replaces any filters the field already
        // had.
        txtVehicleName.setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter[] filter = new InputFilter[1];
        filter[0] = new InputFilter.AllCaps();
        txtVehicleName.setFilters(filter);

        // Each category's name is a string-resource key, and the shown name is resolved from it.
        categories = parseDataList(jsonParser, KeyName.class, readRawResource(R.raw.device_category_items));

        for (KeyName category : categories) {
            category.setShowName(getStringResource(category.getName()));
        }

        models = buildModels();

        initPresenters();
        // Registered here and unregistered in onDestroy, so DeviceEvents are received for the
        // whole life of the activity.
        EventBus.getDefault().register(DeviceActivity.this);

    }

    /**
     * Admins get the full menu except extend. Distributor or limited users who are read-only get
     * no menu, and the save button is hidden. Other distributor or limited users get the menu
     * without update, and extend only when prepaid and their device revivals are not exhausted.
     * Users of any other role get no menu items from this method.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater  = getMenuInflater();
        if (UserRoles.isAdmin(user)) {
            inflater.inflate(R.menu.device_edit_menu, menu);
            MenuItem extendExpirationItem = menu.findItem(R.id.action_extend_expiration);
            extendExpirationItem.setVisible(false);
        } else if (UserRoles.isDistributorOrLimited(user)) {
            if (user.isDeviceReadonly() || user.isReadonly()) {
                makeViewGone(btnUpdate);
            } else {
                inflater.inflate(R.menu.device_edit_menu, menu);
                MenuItem updateExpirationItem = menu.findItem(R.id.action_update_expiration);
                updateExpirationItem.setVisible(false);
                if (!user.isPrepaid() || UserRoles.isDeviceRevivalExhausted(user)) {
                    MenuItem extendExpirationItem = menu.findItem(R.id.action_extend_expiration);
                    extendExpirationItem.setVisible(false);
                }
                // Prepaid distributor users cannot edit expiry in the form, so the picker and its
                // label are hidden.
                if (user.isPrepaid()) {
                    makeViewGone(txtExpirationTime);
                    makeViewGone(textExpirationTime);
                }
            }

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(DeviceActivity.this);
        super.onDestroy();
    }

    /**
     * Only events for the device being edited are applied; the form text is refreshed, but the
     * spinners are not.
     */
    @Subscribe
    public void onMessageEvent(DeviceEvent deviceEvent) {
        if (device.getId() == deviceEvent.getDevice().getId()) {
            device = deviceEvent.getDevice();
            fillForm();
        }
    }


    /**
     * Every action except home and attributes first checks that the device has been saved (id !=
     * 0) and warns instead of calling a presenter.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_update_expiration:

                if (device.getId() == 0) {
                    showWarning("Can't update Expiry without creating Device");
                    return true;
                }

                // Updating expiry needs only the device to be prepaid; extend below also needs the
                // user to be prepaid.
                if (!device.isPrepaid()) {
                    showError("Device is not a Prepaid Device");
                    return true;
                }

                showUpdateValidityDialog();

                return true;
            case R.id.action_extend_expiration:

                if (device.getId() == 0) {
                    showWarning("Can't extend Expiry without creating Device");
                    return true;
                }

                if (!user.isPrepaid() || !device.isPrepaid()) {
                    showError("Device is not Prepaid");
                    return true;
                }
                showExtendValidityDialog();
                return true;
            case R.id.action_notifications:

                if (device.getId() == 0) {
                    showWarning("Can't attach Notifications without creating Device");
                    return true;
                }

                // When calendars are already cached, the flow starts at once; otherwise it waits
                // for setCalendars.
                if (calendarsById != null) {
                    attachCalendarUseCase(CALENDAR_USE_CASE.NOTIFICATION);
                } else {
                    selectCalendarUseCase(CALENDAR_USE_CASE.NOTIFICATION);
                }
                return true;

            case R.id.action_commands:
                if (device.getId() == 0) {
                    showWarning("Can't attach Commands without creating Device");
                    return true;
                }
                permissionPresenter.clearPermission();
                commandPresenter.loadUser(user);
                commandPresenter.setEnabled(true);
                commandPresenter.setFilterEnabled(true);
                // The first load lists the user's enabled commands with filtering on;
                // updateCommands then opens the fragment and reloads for this device.
                commandPresenter.load();
                return true;
            case R.id.action_fuel_readings:
                if (device.getId() == 0) {
                    showWarning("Fuel Readings can't be created without Device");
                    return true;
                }
                startActivityWithData(jsonParser, device, null, DeviceFuelCalculationActivity.class, false);
                return true;
            case R.id.action_geofences:
                if (device.getId() == 0) {
                    showWarning("Can't attach Geofences without creating Device");
                    return true;
                }

                if (calendarsById != null) {
                    attachCalendarUseCase(CALENDAR_USE_CASE.GEO_FENCE);
                } else {
                    selectCalendarUseCase(CALENDAR_USE_CASE.GEO_FENCE);
                }

                return true;

            case R.id.action_delete_history:
                if (device.getId() == 0) {
                    showWarning("Can't delete History without creating Device");
                    return true;
                }

                // History is deleted only after confirmation, and the presenter is given the
                // current device just before the call.
                showConfirmDialog("Are you sure?", null, "Delete!",
                        d -> {
                            deviceSaver.setDevice(device);
                            deviceSaver.deleteHistory();
                            d.dismiss();
                        });

                return true;
            case R.id.action_create_user:
                if (device.getId() == 0) {
                    showWarning("Can't attach User without creating Device");
                    return true;
                }


                // Passes the device id in the label's time field and the device contact as its
                // label when opening UserActivity.
                TimedLabel timedLabel = new TimedLabel();
                timedLabel.setTimeMillis(device.getId());
                timedLabel.setLabel(device.getContact());
                startActivityWithData(jsonParser, null, timedLabel, UserActivity.class, true);

                return true;
            case R.id.action_drivers:
                if (device.getId() == 0) {
                    showWarning("Can't attach Drivers without creating Device");
                    return true;
                }
                permissionPresenter.clearPermission();
                driverPresenter.setUser(user);
                driverPresenter.setExcludeDisabled(true);
                driverPresenter.setFilterEnabled(true);
                // The first fetch lists the user's drivers excluding disabled ones; removeDrivers
                // then opens the fragment and fetches for this device.
                driverPresenter.fetchDrivers();
                return true;
            case R.id.action_attributes:
                // Needs no saved-device check here; the inherited openAttributes receives the
                // device as it stands.
                openAttributes(user, device);
                return true;
            case R.id.action_accumulators_set:
                if (device.getId() == 0) {
                    showWarning("Can't update Device accumulators without creating Device");
                    return true;
                }
                // Needs the device's latest position, which arrives in onPositionReceived and
                // opens the accumulators dialog.
                accumulatorsPresenter.startDeviceTracking(device);
                return true;
            case R.id.action_computed_attributes:
                if (device.getId() == 0) {
                    showWarning("Can't attach Attributes without creating Device");
                    return true;
                }
                // The first load asks for all of the user's computed attributes in group mode;
                // addAttributes then opens the fragment and reloads for this device.
                permissionPresenter.clearPermission();
                attributePresenter.setUser(user);
                attributePresenter.setIncludeAll(true);
                attributePresenter.setGroupMode(true);
                attributePresenter.loadAttributes();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels or detaches every presenter when the screen stops, so pending results do not reach a
     * stopped activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        deviceSaver.cancel();
        commandPresenter.dispose();
        permissionPresenter.detachView();
        attributePresenter.detachView();
        fuelPresenter.dispose();
        driverPresenter.cancel();
        geofencePresenter.dispose();
        notificationPresenter.detachView();
        expirationPresenter.dispose();
        accumulatorsPresenter.stopPolling();
        calendarPresenter.detachView();

    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    /**
     * Rejects a history-day value above the user's own limit when both are non-zero; for example,
     * user 30 and device 60 is refused, while device 0 always passes.
     */
    @Override
    public void onValidationSucceeded() {

        if (user.getInteger("devHisDays") != 0 && device.getInteger("devHisDays") != 0 && user.getInteger("devHisDays") < device.getInteger("devHisDays")) {
            showError("Please select Device History Days Less than your own limit");
            return;
        }
        device.setName(getText(txtVehicleName));
        device.setPhone(getText(txtMobileNumber));
        // The expiry is taken from the form picker on every save, including for prepaid users
        // whose picker is hidden.
        device.setExpirationTime(toDateTimeValue(txtExpirationTime.getDate()));
        device.setUniqueId(getText(txtIMEI));
        device.setContact(getText(txtDeviceContact));
        device.set("remarks", getText(txtDeviceRemarks));
        device.set("sim", getText(txtDeviceSim));
        device.set("apn", getText(txtDeviceApn));
        deviceSaver.setDevice(device);

        // A saved device (id != 0) is updated; a new one is created, and onDeviceAdded receives
        // the result.
        if (device.getId() != 0) {
            deviceSaver.updateDevice();
        } else {
            deviceSaver.syncDevice();
        }
    }


    /**
     * An empty list ends with a warning. Otherwise the fragment opens with all commands, and the
     * presenter reloads this device's commands with the enabled filter turned off.
     */
    @Override
    public void updateCommands(List<Command> commands1) {
        if (commands1.isEmpty()) {
            showWarning("You don't have Commands!");
        } else {
            showModelFragment("Attach Commands", commands1);
            commandPresenter.setDevice(device);
            commandPresenter.setEnabled(false);
            commandPresenter.load();
        }
    }

    @Override
    public void updateCalendars(List<Calendar> calendars) {

    }

    /**
     * The only route into setupForm, so the form stays unbound until the group list loaded by
     * initPresenters arrives.
     */
    @Override
    public void updateGroups(List<Group> groups) {
        setupForm(groups);
    }

    @Override
    public void updateAttributes(List<Attribute> allAttributes) {

    }

    /**
     * An empty list ends with a warning. Otherwise the fragment opens with the drivers, and the
     * presenter fetches this device's drivers with filtering off.
     */
    @Override
    public void removeDrivers(List<Driver> drivers) {
        if (drivers.isEmpty()) {
            showWarning("You don't have Drivers!");
        } else {

            showModelFragment("Attach Drivers", drivers);
            driverPresenter.setDevice(device);
            driverPresenter.setFilterEnabled(false);
            driverPresenter.fetchDrivers();

        }
    }
}
