/*
 * Drives the screen for creating or editing one User account. Saripaar validates the bound form
 * fields; onValidationSucceeded copies them back into the shared user object and asks
 * userPresenter to create or update it. Menu actions start attach flows: a presenter first loads
 * the candidates visible to loggedInUser, a callback opens modelFragment with them, then the same
 * presenter reloads for the edited user, and selection toggles go through selectionManager using
 * the shared permission object. Geofence and notification flows may load calendars first, and a
 * report download runs through a shared Fetch instance while a progress dialog is shown. onCreate
 * must finish injection, parsing and presenter attachment before any menu or download callback can
 * run.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.Min;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.UserActivityComponent;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.CacheModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.DispatcherModule;
import com.cylelin.android.gpstracker.di.ListenerModule;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModule;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.mvp.view.SimpleView;
import com.cylelin.android.gpstracker.mvp.view.UserActionView;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.holders.DialogPointsHolder;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.CALENDAR_USE_CASE;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.ManagedUser;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.EmailValidator;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.IconResolver;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.PermissionListener;
import com.cylelin.android.gpstracker.utils.Delays;
import com.cylelin.android.gpstracker.utils.TimedLabel;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements many presenter view interfaces so that every presenter reports back to this one
 * object. Several callbacks are the first stage of an attach flow, where a non-empty list opens
 * the picker fragment and the presenter reloads for the edited user, while others only hand a list
 * to showModels or do nothing.
 */
public class UserActivity extends AttributesActivity
        implements Validator.ValidationListener, UserActionView,
        JellyToggleButton.OnStateChangeListener, SimpleView,
        AttributeView, DriverListView, GeofenceListView,
        PermissionListener, PermissionView, CalendarView,
        CommandView, DeviceListView, UserListView,
        GroupListView, NotificationListView,
        FetchListener {

    @Inject
    public AppStates appStates;
    /**
     * Passed to every parseData and parseDataList call and to launchActivity, so it has to be
     * injected before the user, the extras or the raw JSON resources are parsed.
     */
    @Inject
    public com.google.gson.Gson dataSource;
    /**
     * The signed-in account. It decides menu visibility and which fields are hidden, supplies the
     * defaults for a new user, and provides the auth token sent with report downloads.
     */
    @Inject
    public User loggedInUser;
    /**
     * Creates, updates and extends the edited user. Its results come back through onUserSaved,
     * onUserUpdated, onPasswordReset and onError.
     */
    @Inject
    public UserPresenter userPresenter;
    @Inject
    public AttributesPresenter attributesAttachment;
    @Inject
    public CommandPresenter commandsAttachment;
    @Inject
    public GeofenceListPresenter geofencesAttachment;
    @Inject
    public NotificationsPresenter notificationsAttachment;
    @Inject
    public CalendarPresenter calendarsAttachment;
    /**
     * Keeps the permission link between the edited user and the selected item. It is cleared
     * before each attach flow and then told about every toggle the picker reports.
     */
    @Inject
    public PermissionPresenter selectionManager;
    @Inject
    public DeviceListPresenter devicesAttachment;
    @Inject
    public SendCommandPresenter extraAttachment;
    @Inject
    public UserListPresenter usersAttachment;
    @Inject
    public DriverListPresenter driversAttachment;
    @Inject
    public GroupListPresenter groupsAttachment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.spinner_map_layer)
    MaterialSpinner spinnerMapLayer;
    @BindView(R.id.spinner_coordinate_formats)
    MaterialSpinner spinnerCoordinates;
    @BindView(R.id.expansion_layout)
    ExpansionLayout expansionLayout;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.call_user)
    ImageView callUser;
    @BindView(R.id.txtName)
    @Order(1)
    @NotEmpty
    EditText txtName;
    @BindView(R.id.txtUserName)
    @Order(2)
    @NotEmpty
    @Length(min = 4)
    EditText txtUserName;
    @BindView(R.id.txtEmail)
    @Order(4)
    @NotEmpty(messageResId = R.string.prompt_email_empty, sequence = 1)
    @EmailValidator(messageResId = R.string.error_invalid_email, sequence = 2)
    EditText txtEmail;
    @BindView(R.id.txtMobileNumber)
    @Order(3)
    @NotEmpty
    @Length(min = 10)
    EditText txtMobileNumber;

    @BindView(R.id.txtPassword)
    TextInputEditText txtPassword;
    @BindView(R.id.txtExpirationTime)
    DatePickerEditText txtExpirationTime;
    @BindView(R.id.txtUserLimit)
    @Min(0)
    @NotEmpty
    EditText txtUserLimit;
    @BindView(R.id.txtDeviceLimit)
    @Min(-1)
    @NotEmpty
    EditText txtDeviceLimit;

    @BindView(R.id.txtLatitude)
    EditText txtLatitude;
    @BindView(R.id.txtLongitude)
    EditText txtLongitude;
    @BindView(R.id.txtZoom)
    EditText txtZoom;

    @BindView(R.id.twelveToggle)
    JellyToggleButton twelveToggle;
    @BindView(R.id.disabledToggle)
    JellyToggleButton disabledToggle;
    @BindView(R.id.readOnlyToggle)
    JellyToggleButton readOnlyToggle;
    @BindView(R.id.adminToggle)
    JellyToggleButton adminToggle;
    @BindView(R.id.prepaidToggle)
    JellyToggleButton prepaidToggle;
    @BindView(R.id.limitCommandsToggle)
    JellyToggleButton limitCommandsToggle;
    @BindView(R.id.deviceReadOnlyToggle)
    JellyToggleButton deviceReadOnlyToggle;
    @BindView(R.id.distributorToggle)
    JellyToggleButton distributorToggle;

    @BindView(R.id.text_admin)
    TextView textAdmin;
    @BindView(R.id.text_prepaid)
    TextView textPrepaid;
    @BindView(R.id.text_expiration_time)
    TextView textExpirationTime;
    @BindView(R.id.text_device_limit)
    TextView textDeviceLimit;
    @BindView(R.id.text_user_limit)
    TextView textUserLimit;
    @BindView(R.id.text_distributor)
    TextView textDistributor;

    /**
     * Fallback texts for the map position fields, used by fillFormFields when the user has no
     * value of its own.
     */
    String defaultLatitude;
    String defaultLongitude;
    String defaultZoom;
    /**
     * Built in onCreate from this activity's annotated fields. The Update button runs it, and the
     * outcome arrives in onValidationSucceeded or onValidationFailed.
     */
    Validator validator;
    /**
     * The report download that is running, if any. Its id separates this screen's events from
     * other downloads on the shared Fetch instance, and it is replaced with the queued request
     * that enqueue returns.
     */
    Request currentRequest;
    /**
     * Must be true before a report download is started. It is set by requestStoragePermission on
     * old platforms and otherwise by onRequestPermissionsResult.
     */
    private boolean storagePermissionGranted;
    private SweetAlertDialog progressDialog;
    /**
     * Holds a geofence or notification flow that has to wait until calendars are loaded.
     * setCalendars runs it, and attachUseCase resets it to null.
     */
    CALENDAR_USE_CASE pendingCalendarUseCase;
    List<Calendar> calendars;
    User user;
    /**
     * Optional extra from the launching screen. Its label becomes the phone number of a new user,
     * and its time value becomes the device property id in linkDeviceProperty.
     */
    TimedLabel deviceHolder;
    /**
     * Stays null until the first setCalendars call, and the menu treats null as "calendars not
     * loaded yet". Its keys are calendar ids, kept in the order the presenter returned them.
     */
    LinkedHashMap<Long, Calendar> calendarsById;
    List<KeyName> coordinateItems;
    List<KeyName> mapLayerItems;
    /**
     * Views of the points dialog that is open, read by savePoints when Update is pressed.
     */
    DialogPointsHolder pointsHolder;
    Fetch fetchDownloader;
    /**
     * The spreadsheet MIME type sent as the Accept header of report downloads.
     */
    private String xlsxMimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    private void applyUserNameFilter() {
        txtUserName.setFilters(new InputFilter[]{new AlphanumericInputFilter(this)});
    }

    /**
     * Runs after a save: it reuses the shared permission, whose owner setOwnerProperty has just
     * set to the new user, points its property at the device from the launching extra, and passes
     * it to selectionManager.attachPermission. Without an extra it does nothing.
     */
    private void linkDeviceProperty() {
        if (deviceHolder != null) {
            permission.setPropertyClass(Device.class);
            permission.setPropertyId(deviceHolder.getTimeMillis());
            selectionManager.attachPermission(permission);
        }
    }

    /**
     * Dials the number stored on the user object, which is the last loaded or saved value and not
     * what is typed in the phone field. Without a user or a number it only shows a warning.
     */
    private void callUserPhone() {
        if (EmptyCheck.isBlank(user) || EmptyCheck.isBlank(user.getPhone())) {
            showWarning("User Phone Number is Empty");
            return;
        }
        dialNumber(user.getPhone());
    }

    /**
     * Before API 23 storage permission is granted at install time, so the flag is set directly.
     * From 23 on the answer arrives asynchronously and the flag stays false until then.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // 100 is the request code checked in onRequestPermissionsResult
            requestPermissions(permissions, 100);
        } else {
            storagePermissionGranted = true;
        }
    }

    /**
     * Refused with an error for users that are not prepaid. The request carries only the user's
     * id, and the presenter reports the outcome through the view callbacks.
     */
    private void extendExpiration() {
        ExpirationExtendRequest expirationExtendRequest = new ExpirationExtendRequest();
        if (!user.isPrepaid()) {
            showError("User is not a prepaid user");
            return;
        }
        expirationExtendRequest.setUserId(user.getId());
        userPresenter.extendExpiration(expirationExtendRequest);
    }

    /**
     * Two-step confirmation: the first button closes this dialog and opens a confirm dialog, and
     * extendExpiration runs only when that second dialog is accepted. The text shows the current
     * expiry in the logged-in user's date format.
     */
    private void showExtendValidityDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_extend_validity, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        Button extendValidity = view.findViewById(R.id.extendValidity);
        extendValidity.setOnClickListener(view1 -> {
            showConfirmDialog("Are you sure?",
                    "This action will extend the validity of the user.",
                    "Extend",
                    sweetAlertDialog -> {
                        extendExpiration();
                        sweetAlertDialog.dismiss();
                    });
            dialog.dismiss();
        });
        dialog.setView(view);
        TextView txtExpirationTime = view.findViewById(R.id.txtExpirationTime);
        setTextViewValue(txtExpirationTime, "Expiry: " + UnitFormatter.formatDateTime(loggedInUser, user.getExpirationTime()));
        setTextViewValue(extendValidity, getString(R.string.extend_user_expiration));
        dialog.show();
    }

    /**
     * The picker starts at the user's expiry, or at one year ahead when none is set, and is read
     * only when the confirm dialog is accepted. A date changed after the dialog opened is
     * therefore the one sent, converted with toTimestamp.
     */
    private void showUpdateValidityDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_update_validity, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        Button updateValidity = view.findViewById(R.id.updateValidity);
        DatePickerEditText expirationTimePicker = view.findViewById(R.id.txtExpirationTime);
        bindExpirationPicker(user, expirationTimePicker);
        updateValidity.setOnClickListener(view1 -> {
            showConfirmDialog("Are you sure?",
                    "This action will reset the validity of the device.",
                    "Update",
                    sweetAlertDialog -> {
                        ExpirationRequest expirationRequest = new ExpirationRequest();
                        expirationRequest.setUserId(user.getId());
                        expirationRequest.setExpirationTime(toDateTimeValue(expirationTimePicker.getDate()));
                        userPresenter.applyExpiration(expirationRequest);
                        sweetAlertDialog.dismiss();
                    });
            dialog.dismiss();
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Connects every injected presenter to this activity, so it has to run after injection. Until
     * it runs, presenter results have no view to reach.
     */
    private void registerAttachmentListeners() {
        userPresenter.setView(this);
        commandsAttachment.attachView(this);
        selectionManager.attachView(this);
        attributesAttachment.attachView(this);
        extraAttachment.attachView(this);
        selectionManager.attachView(this);
        attributesAttachment.attachView(this);
        driversAttachment.setView(this);
        geofencesAttachment.setView(this);
        notificationsAttachment.attachView(this);
        calendarsAttachment.attachView(this);
        devicesAttachment.attachView(this);
        usersAttachment.setView(this);
        groupsAttachment.setView(this);
    }

    /**
     * Both spinner lists come from raw JSON resources. Each item's display name is the string
     * resource named by its name field, and the lists must be filled before onCreate searches them
     * for the user's saved values.
     */
    private void loadSpinnerItems() {
        mapLayerItems = parseDataList(dataSource, KeyName.class, readRawResource(R.raw.map_layer_items));
        for (KeyName item : mapLayerItems) {
            item.setShowName(getStringResource(item.getName()));
        }
        coordinateItems = parseDataList(dataSource, KeyName.class, readRawResource(R.raw.coordinate_items));
        for (KeyName item : coordinateItems) {
            item.setShowName(getStringResource(item.getName()));
        }
    }

    /**
     * An id of 0 means the user has not been saved yet, so the owner stays unset. onUserSaved
     * calls this again once the server has assigned an id.
     */
    private void setOwnerProperty() {
        if (user.getId() != 0) {
            permission.setOwnerClass(User.class);
            permission.setOwnerId(user.getId());
        }
    }

    /**
     * Fills the text fields and toggles, then sets the expiry picker. It is called both on first
     * display and after each save or update, replacing anything typed since.
     */
    private void bindForm() {
        fillFormFields();
        bindExpirationPicker(user, txtExpirationTime);
    }

    /**
     * The password is shown as plain text because the transformation method is cleared. Latitude,
     * longitude and zoom fall back to the default fields when the user has none.
     */
    private void fillFormFields() {
        setEditTextValue(txtName, user.getName());
        setEditTextValue(txtUserName, user.getUsername());
        setEditTextValue(txtEmail, user.getEmail());
        setEditTextValue(txtMobileNumber, user.getPhone());
        setEditTextValue(txtPassword, user.getPassword());
        txtPassword.setTransformationMethod(null);
        setEditTextValue(txtUserLimit, user.getUserLimit());
        setEditTextValue(txtDeviceLimit, user.getDeviceLimit());
        setTextOrDefault(txtLatitude, user.getLatitude(), defaultLatitude);
        setTextOrDefault(txtLongitude, user.getLongitude(), defaultLongitude);
        setTextOrDefault(txtZoom, user.getZoom(), defaultZoom);
        setCheckedState(twelveToggle, user.isTwelveHourFormat());
        setCheckedState(disabledToggle, user.isDisabled());
        setCheckedState(adminToggle, user.isAdministrator());
        setCheckedState(prepaidToggle, user.isPrepaid());
        setCheckedState(readOnlyToggle, user.isReadonly());
        setCheckedState(deviceReadOnlyToggle, user.isDeviceReadonly());
        setCheckedState(limitCommandsToggle, user.isLimitCommands());
        setCheckedState(distributorToggle, user.isDistributor());
        refreshFormState();
    }

    private void refreshFormState() {
    }

    /**
     * The holder receives the edited user and whether the logged-in user is an administrator.
     * Update saves the points and closes the dialog in one step, even when savePoints rejects the
     * input.
     */
    private void showPointsDialog() {
        View adView = getLayoutInflater().inflate(R.layout.dialog_manager_points, null);
        pointsHolder = new DialogPointsHolder(adView, user, this, loggedInUser.isAdministrator());
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(adView);
        setTextViewValue(pointsHolder.getDialogHeader(), "Points");
        pointsHolder.getBtnUpdate().setOnClickListener(view -> {
            savePoints();
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Point fields add to the user's current totals, while the rate fields replace the rates. For
     * example, 10 user maiden points plus 5 entered sends 15. When all four totals come out
     * unchanged, for example when zero is added everywhere, nothing is sent, and a change to the
     * rates alone is also stopped by this check.
     */
    private void savePoints() {
        PointsRequest pointsRequest = new PointsRequest();
        pointsRequest.setUserId(user.getId());
        String remarks = getText(pointsHolder.getTxtRemarks());
        if (!EmptyCheck.isBlank(remarks)) {
            pointsRequest.set("remarks", remarks);
        }
        pointsRequest.setUserMaidenPoints(user.getUserMaidenPoints() + getSafeLong(pointsHolder.getTxtUserMaidenPoints()));
        pointsRequest.setDeviceMaidenPoints(user.getDeviceMaidenPoints() + getSafeLong(pointsHolder.getTxtDeviceMaidenPoints()));
        pointsRequest.setUserRevivalPoints(user.getUserRevivalPoints() + getSafeLong(pointsHolder.getTxtUserRenewalPoints()));
        pointsRequest.setDeviceRevivalPoints(user.getDeviceRevivalPoints() + getSafeLong(pointsHolder.getTxtDeviceRenewalPoints()));
        pointsRequest.setUserMaidenRate(getDoubleValue(pointsHolder.getTxtUserMaidenRate()));
        pointsRequest.setDeviceMaidenRate(getDoubleValue(pointsHolder.getTxtDeviceMaidenRate()));
        pointsRequest.setUserRevivalRate(getDoubleValue(pointsHolder.getTxtUserRenewalRate()));
        pointsRequest.setDeviceRevivalRate(getDoubleValue(pointsHolder.getTxtDeviceRenewalRate()));
        if (user.getUserMaidenPoints() == pointsRequest.getUserMaidenPoints()
                && user.getDeviceMaidenPoints() == pointsRequest.getDeviceMaidenPoints()
                && user.getUserRevivalPoints() == pointsRequest.getUserRevivalPoints()
                && user.getDeviceRevivalPoints() == pointsRequest.getDeviceRevivalPoints()) {
            showError("There is no change into the User's points");
            return;
        }
        userPresenter.addPoints(pointsRequest);
    }

    /**
     * Creates a new non-cancelable dialog on every call. It is closed only through
     * dismissProgressDialog, and its title is changed by updateProgressMessage while the download
     * runs.
     */
    private void showProgressDialog() {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Menu for a logged-in distributor or limited user. Devices, drivers and groups are hidden
     * when the edited user is a distributor or limited, and points and transactions need a prepaid
     * logged-in user that is not limited.
     */
    private void configureMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.user_edit_menu, menu);
        MenuItem pointsMenu = menu.findItem(R.id.action_manager_points);
        MenuItem usersMenu = menu.findItem(R.id.action_users);
        MenuItem updateExpiration = menu.findItem(R.id.action_update_expiration);
        MenuItem publicTokenMenu = menu.findItem(R.id.action_generate_public_token);
        MenuItem userDeviceReport = menu.findItem(R.id.action_generate_user_device_report);
        MenuItem attributes = menu.findItem(R.id.action_computed_attributes);
        MenuItem transactions = menu.findItem(R.id.action_transactions);
        MenuItem devices = menu.findItem(R.id.action_devices);
        MenuItem drivers = menu.findItem(R.id.action_drivers);
        MenuItem groups = menu.findItem(R.id.action_groups);
        if (UserRoles.isDistributorOrLimited(user)) {
            devices.setVisible(false);
            drivers.setVisible(false);
            groups.setVisible(false);
        }
        if (!loggedInUser.isPrepaid() || UserRoles.isLimitedUser(loggedInUser)) {
            pointsMenu.setVisible(false);
            transactions.setVisible(false);
        }
        // This check runs after the previous one, so a prepaid distributor editing a distributor
        // or limited user gets transactions back even if the previous block hid it.
        if (loggedInUser.isPrepaid() && UserRoles.isDistributor(loggedInUser)
                && UserRoles.isDistributorOrLimited(user)) {
            transactions.setVisible(true);
        }
        // These items are hidden here for every role, so only the admin branch of
        // onCreateOptionsMenu shows them.
        usersMenu.setVisible(false);
        updateExpiration.setVisible(false);
        publicTokenMenu.setVisible(false);
        userDeviceReport.setVisible(false);
        attributes.setVisible(false);
        // Extending needs a prepaid logged-in user whose user-revival points are not exhausted, as
        // decided by UserRoles.
        if (!loggedInUser.isPrepaid() || UserRoles.isUserRevivalExhausted(loggedInUser)) {
            menu.findItem(R.id.action_extend_expiration).setVisible(false);
        }
        // Form fields that this user role may not edit
        List<View> views = new ArrayList<>();
        views.add(textAdmin);
        views.add(adminToggle);
        views.add(textPrepaid);
        views.add(prepaidToggle);
        // Limited users may not edit the limits or the distributor flag, so those fields join the
        // hidden list.
        if (UserRoles.isLimitedUser(loggedInUser)) {
            views.add(textDeviceLimit);
            views.add(txtDeviceLimit);
            views.add(textUserLimit);
            views.add(txtUserLimit);
            views.add(textDistributor);
            views.add(distributorToggle);
        }
        // A prepaid logged-in user cannot type an expiry here and uses the menu dialogs instead.
        if (loggedInUser.isPrepaid()) {
            views.add(txtExpirationTime);
            views.add(textExpirationTime);
        }
        hideViews(views);
    }

    /**
     * Shows the Fetch error in an action dialog whose Retry action is handled by
     * DeviceRefreshCallback.
     */
    private void showDownloadFailed(com.tonyodev.fetch2.Error degErrorCode) {
        String str = "Download Failed: ErrorCode: " + degErrorCode;
        showAlert(str, "Retry", null, "Cancel",
                false, 0, new DeviceRefreshCallback(this), Delays.SHORT_DELAY_MS);
    }

    /**
     * The default Fetch instance is shared, so events whose id differs from currentRequest are
     * ignored, and so are all events while no currentRequest is set. A non-null
     * error closes the progress dialog and reports the download's own error.
     */
    private void handleDownloadProgress(final Download download, final long etaInMilliSeconds, final long downloadedBytesPerSecond, final com.tonyodev.fetch2.Error degErrorCode) {
        if (isCurrentDownload(download)) {
            updateDownloadStatus(download.getStatus(), download.getProgress());
            if (degErrorCode != null) {
                dismissProgressDialog();
                showDownloadFailed(download.getError());
            }
        }
    }

    /** Whether the shared Fetch instance's event is about this screen's currentRequest. */
    private boolean isCurrentDownload(Download download) {
        return currentRequest != null && currentRequest.getId() == download.getId();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Setup order matters: views are bound, then dependencies are injected, then the user is
     * parsed, the form is filled, and only after that are the listeners and presenters attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "User", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        UserActivityComponent.builder()
                .appComponent(appComponent)
                .dispatcherModule(new DispatcherModule())
                .deviceRepositoryModule(new DeviceRepositoryModule())
                .apiRepositoryModule(new ApiRepositoryModule())
                .settingsModule(new SettingsModule())
                .stateModule(new StateModule())
                .listenerModule(new ListenerModule())
                .profileRepositoryModule(new ProfileRepositoryModule())
                .alertModule(new AlertModule())
                .locationRepositoryModule(new LocationRepositoryModule())
                .cacheModule(new CacheModule())
                .trackingModule(new TrackingModule())
                .reportModule2(new ReportModule2())
                .tripRepositoryModule(new TripRepositoryModule())
                .build().inject(this);
        // Hands the logged-in user and the app component to saveUser.
        saveUser(appComponent, loggedInUser);
        loadSpinnerItems();
        // A missing User in the intent means the screen creates a new user.
        user = parseData(dataSource, User.class);
        // Read for both new and existing users. For an existing user it is used only after a save,
        // in linkDeviceProperty.
        deviceHolder = parseExtra(dataSource, TimedLabel.class);
        if (user == null) {
            // Defaults for a new user: device read-only and limited commands are on, while
            // prepaid, location, units and timezone are copied from the logged-in user.
            user = new User();
            user.setDeviceReadonly(true);
            user.setLimitCommands(true);
            user.setPrepaid(loggedInUser.isPrepaid());
            user.setLatitude(loggedInUser.getLatitude());
            user.setLongitude(loggedInUser.getLongitude());
            user.set("speedUnit", loggedInUser.getString("speedUnit"));
            user.set("distanceUnit", loggedInUser.getString("distanceUnit"));
            user.set("volumeUnit", loggedInUser.getString("volumeUnit"));
            // A deviceInactiveTime of 0 is not copied, so the attribute is left unset instead of
            // being stored as 0.
            if (loggedInUser.getLong("deviceInactiveTime") != 0) {
                user.set("deviceInactiveTime", loggedInUser.getLong("deviceInactiveTime"));
            }
            user.set("timezone", loggedInUser.getString("timezone"));
            // Copied only when the logged-in user has the key, so a new user doesn't get a false
            // value they never had.
            if (loggedInUser.attributesContainskey("access.single")) {
                user.set("access.single", loggedInUser.getBoolean("access.single"));
            }
            // A phone number from the launching device extra is placed in the form for a new user.
            if (deviceHolder != null) {
                user.setPhone(deviceHolder.getLabel());
            }
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        applyUserNameFilter();
        // Validation is asynchronous with respect to this click, and saving happens only in
        // onValidationSucceeded.
        btnUpdate.setOnClickListener(view -> validator.validate());
        callUser.setOnClickListener(view -> callUserPhone());
        // The toggle listeners are attached only after this call, so the first fill of the toggles
        // does not pass through onStateChange.
        bindForm();
        twelveToggle.setOnStateChangeListener(this);
        readOnlyToggle.setOnStateChangeListener(this);
        disabledToggle.setOnStateChangeListener(this);
        adminToggle.setOnStateChangeListener(this);
        prepaidToggle.setOnStateChangeListener(this);
        deviceReadOnlyToggle.setOnStateChangeListener(this);
        limitCommandsToggle.setOnStateChangeListener(this);
        distributorToggle.setOnStateChangeListener(this);

        // Preselect the user's saved map layer and coordinate format, falling back to the first item
        String defaultValue = user.getMap();
        // Search for the user's saved map layer by key. A null or unknown value keeps index 0, so
        // the first item is the default.
        int mapItemsSize = mapLayerItems.size();
        int mapIndex = 0;
        if (defaultValue != null) {
            for (int i = 0; i < mapItemsSize; i++) {
                if (user.getMap().equals(mapLayerItems.get(i).getKey())) {
                    mapIndex = i;
                    break;
                }
            }
        }
        defaultValue = user.getCoordinateFormat();
        int coordinateItemsSize = coordinateItems.size();
        int coordinateIndex = 0;
        if (defaultValue != null) {
            for (int i = 0; i < coordinateItemsSize; i++) {
                if (user.getCoordinateFormat().equals(coordinateItems.get(i).getKey())) {
                    coordinateIndex = i;
                    break;
                }
            }
        }

        // The spinner list must be non-empty, because the selected key is read with get(mapIndex)
        // below.
        spinnerMapLayer.setItems(mapLayerItems);
        spinnerMapLayer.setSelectedIndex(mapIndex);
        spinnerMapLayer.setOnItemSelectedListener((view, position, id, item) -> {
            KeyName keyName = (KeyName) item;
            user.setMap((String) keyName.getKey());
        });
        // Writes the resolved key back, so a null or unknown stored map becomes the first item's
        // key even if the spinner is never touched.
        user.setMap((String) mapLayerItems.get(mapIndex).getKey());

        spinnerCoordinates.setItems(coordinateItems);
        spinnerCoordinates.setSelectedIndex(coordinateIndex);
        spinnerCoordinates.setOnItemSelectedListener((view, position, id, item) -> {
            KeyName keyName = (KeyName) item;
            user.setCoordinateFormat((String) keyName.getKey());
        });
        // Same write-back for the coordinate format: with no saved format, the first coordinate
        // item's key is what gets saved.
        user.setCoordinateFormat((String) coordinateItems.get(coordinateIndex).getKey());

        // Presenters are attached before the owner is set. On a new user the owner stays empty
        // until onUserSaved.
        registerAttachmentListeners();
        setOwnerProperty();

        // A process-wide instance. The listener is added in onResume and removed in onPause, and
        // the instance is closed in onDestroy.
        fetchDownloader = Fetch.Impl.getDefaultInstance();
        // Asked on every start, so the report action can check storagePermissionGranted later.
        requestStoragePermission();
        expansionLayout.addIndicatorListener((ExpansionLayout.IndicatorListener) (layout, expanded) -> {
        });
        // Expanding the panel scrolls the scroll view so the latitude field is at its top.
        expansionLayout.addListener((ExpansionLayout.Listener) (layout, expanded) -> {
            if (expanded) {
                nestedScrollView.scrollTo(0, txtLatitude.getTop());
            }
        });

    }

    /**
     * Administrators get the full menu except the extend action. Distributor or limited users go
     * through configureMenu, and any other role gets no inflated menu, only what the superclass
     * adds.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (UserRoles.isAdmin(loggedInUser)) {
            menuInflater.inflate(R.menu.user_edit_menu, menu);
            menu.findItem(R.id.action_extend_expiration).setVisible(false);
        } else if (UserRoles.isDistributorOrLimited(loggedInUser)) {
            configureMenu(menu, menuInflater);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A request that is still running is passed to fetchDownloader by id before the shared
     * instance is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentRequest != null) {
            fetchDownloader.cancel(currentRequest.getId());
        }
        fetchDownloader.close();
    }

    /**
     * Every attach, expiry, points, token and report action needs a saved user (id not 0), because
     * permissions and requests need the user's server id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_users:
                if (user.getId() == 0) {
                    showWarning("Can't attach User without " + "creating User");
                } else {
                    // Each flow clears the earlier permission first, so a link left over from
                    // another type is not reused.
                    selectionManager.clearPermission();
                    usersAttachment.reset();
                    usersAttachment.fetchUsersByType(null);
                }
                return true;
            case R.id.action_manager_points:
                if (user.getId() == 0) {
                    showWarning("Can't attach Points without creating User");
                } else if (!user.isPrepaid()) {
                    showError("User is not a Prepaid User");
                } else {
                    showPointsDialog();
                }
                return true;
            case R.id.action_update_expiration:
                if (user.getId() == 0) {
                    showWarning("Can't update Expiry without " + "creating User");
                } else if (!user.isPrepaid()) {
                    showError("User is not a Prepaid User");
                } else {
                    showUpdateValidityDialog();
                }
                return true;
            case R.id.action_extend_expiration:
                if (user.getId() == 0) {
                    showWarning("Can't extend Expiry without " + "creating User");
                } else if (!loggedInUser.isPrepaid() || !user.isPrepaid()) {
                    showError("User is not a Prepaid User");
                } else {
                    showExtendValidityDialog();
                }
                return true;
            case R.id.action_generate_public_token:
                if (user.getId() == 0) {
                    showWarning("Can't generate token without " + "creating User");
                } else {
                    userPresenter.fetchToken(user.getId());
                }
                return true;
            case R.id.action_generate_user_device_report:
                if (user.getId() == 0) {
                    showWarning("Can't generate Report without " + "creating User");
                } else {
                    // The check comes after the saved-user check, so a denied permission is only
                    // reported for saved users.
                    if (!storagePermissionGranted) {
                        showError("File permission not granted");
                        return true;
                    }
                    // Both values use the same report name. The file gets a timestamp so repeated
                    // downloads don't overwrite each other.
                    String fileName = buildReportFileName("usersAndDevicesBasic");
                    String reportUrl = buildReportUrl("usersAndDevicesBasic");
                    downloadReport(reportUrl, fileName);
                }
                return true;
            case R.id.action_geofences:
                if (user.getId() == 0) {
                    showWarning("Can't attach Geofences without creating User");
                } else if (calendarsById != null) {
                    CALENDAR_USE_CASE useCase = CALENDAR_USE_CASE.GEO_FENCE;
                    attachUseCase(useCase);
                } else {
                    CALENDAR_USE_CASE useCase = CALENDAR_USE_CASE.GEO_FENCE;
                    attachCalendarUseCaseLater(useCase);
                }
                return true;
            case R.id.action_groups:
                if (user.getId() == 0) {
                    showWarning("Can't attach Group without creating User");
                } else {
                    selectionManager.clearPermission();
                    // The first load uses the logged-in user's scope for the candidate list.
                    // updateGroups then reloads for the edited user.
                    groupsAttachment.setUser(loggedInUser);
                    groupsAttachment.loadUserGroups();
                }
                return true;
            case R.id.action_drivers:
                if (user.getId() == 0) {
                    showWarning("Can't attach Drivers without creating User");
                } else {
                    selectionManager.clearPermission();
                    driversAttachment.setUser(loggedInUser);
                    // Stage one loads filtered candidates without disabled drivers, and
                    // removeDrivers turns the filter off for the edited user's reload.
                    driversAttachment.setFilterEnabled(true);
                    driversAttachment.setExcludeDisabled(true);
                    driversAttachment.fetchDrivers();
                }
                return true;
            case R.id.action_notifications:
                if (user.getId() == 0) {
                    showWarning("Can't attach Notifications without creating User");
                } else if (calendarsById != null) {
                    CALENDAR_USE_CASE useCase = CALENDAR_USE_CASE.NOTIFICATION;
                    attachUseCase(useCase);
                } else {
                    CALENDAR_USE_CASE useCase = CALENDAR_USE_CASE.NOTIFICATION;
                    attachCalendarUseCaseLater(useCase);
                }
                return true;
            case R.id.action_commands:
                if (user.getId() == 0) {
                    showWarning("Can't attach Commands without creating User");
                } else {
                    selectionManager.clearPermission();
                    // Stage one loads for the logged-in user with filtering on. updateCommands
                    // reloads for the edited user with enabled set to false.
                    commandsAttachment.loadUser(loggedInUser);
                    commandsAttachment.setFilterEnabled(true);
                    commandsAttachment.setEnabled(true);
                    commandsAttachment.load();
                }
                return true;
            case R.id.action_attributes:
                // Works without a saved user, because it only edits the attributes of the user
                // object in memory.
                openAttributes(loggedInUser, user);
                return true;
            case R.id.action_calendars:
                if (user.getId() == 0) {
                    showWarning("Can't attach Calendars without creating User");
                } else {
                    selectionManager.clearPermission();
                    calendarsAttachment.setUser(loggedInUser);
                    calendarsAttachment.loadCalendars();
                }
                return true;
            case R.id.action_devices:
                if (user.getId() == 0) {
                    showWarning("Can't attach Devices without creating User");
                } else {
                    selectionManager.clearPermission();
                    // search true marks the candidate load, and setSearchedDevices sets it back to
                    // false when it reloads for the edited user.
                    devicesAttachment.setUser(loggedInUser);
                    devicesAttachment.setSearch(true);
                    devicesAttachment.loadDevices();
                }
                return true;
            case R.id.action_computed_attributes:
                if (user.getId() == 0) {
                    showWarning("Can't attach Attributes without creating User");
                } else {
                    selectionManager.clearPermission();
                    // Stage one loads all attributes in group mode for the logged-in user.
                    // addAttributes reloads for the edited user with group mode off.
                    attributesAttachment.setUser(loggedInUser);
                    attributesAttachment.setIncludeAll(true);
                    attributesAttachment.setGroupMode(true);
                    attributesAttachment.loadAttributes();
                }
                return true;
            case R.id.action_transactions:
                // Opens the points transaction list for this user. No saved-user check is made
                // here.
                launchActivity(dataSource, user, null,
                        PointsTransactionActivity.class, false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Paired with onResume: download events are only received while the screen is in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        fetchDownloader.removeListener(this);
    }

    /**
     * Any result that is not a grant of request 100, including another request code or an empty
     * result from a cancelled prompt, clears the flag and shows the error.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == 100 && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            storagePermissionGranted = true;
        } else {
            storagePermissionGranted = false;
            showError("Storage Read/Write permission not given!");
        }
    }

    /**
     * Events missed while paused are not replayed, so the current progress of the running request
     * is fetched once and shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchDownloader.addListener(this);
        if (currentRequest != null) {
            fetchDownloader.getDownload(currentRequest.getId(), download -> {
                if (download != null) {
                    updateProgress(download.getProgress());
                }
            });
        }
    }

    /**
     * Releases the subscriptions of every presenter when the screen stops. The presenters were
     * attached only in onCreate.
     */
    @Override
    protected void onStop() {
        super.onStop();
        userPresenter.dispose();
        commandsAttachment.dispose();
        selectionManager.detachView();
        attributesAttachment.detachView();
        extraAttachment.dispose();
        selectionManager.detachView();
        driversAttachment.cancel();
        geofencesAttachment.dispose();
        notificationsAttachment.detachView();
        calendarsAttachment.detachView();
        devicesAttachment.dispose();
        usersAttachment.cancel();
        groupsAttachment.dispose();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    /**
     * Copies the validated fields into user, applies the password rules, then creates when the id
     * is 0 and updates otherwise.
     */
    @Override
    public void onValidationSucceeded() {
        String message = null;
        user.setName(getText(txtName));
        user.setUsername(getText(txtUserName));
        user.setEmail(getText(txtEmail));
        user.setPhone(getText(txtMobileNumber));
        String password = getText(txtPassword);
        // A new user must have a password. An existing user may leave it blank, and any value that
        // is given must have at least 6 characters, so "abc" is rejected.
        if (user.getId() == 0 && password.isEmpty()) {
            message = "Please also provide password.";
        } else if (!password.isEmpty() && password.length() < 6) {
            message = "Password length should be at least 6.";
        }
        if (message != null) {
            showError(message);
            return;
        }
        // A blank password is sent as null, not as an empty string.
        if (!password.isEmpty()) {
            user.setPassword(password);
        } else {
            user.setPassword(null);
        }
        // The expiry always comes from the form picker, which bindExpirationPicker set to the
        // stored expiry or to one year ahead.
        user.setExpirationTime(toDateTimeValue(txtExpirationTime.getDate()));
        user.setUserLimit(getIntValue(txtUserLimit));
        user.setDeviceLimit(getIntValue(txtDeviceLimit));
        user.setLatitude(getDoubleValue(txtLatitude));
        user.setLongitude(getDoubleValue(txtLongitude));
        user.setZoom(getIntValue(txtZoom));
        // The presenter works on the object it was given, so edits to user made afterwards through
        // toggles or spinners are on the same object.
        userPresenter.setUser(user);

        if (user.getId() != 0) {
            userPresenter.updateUser();
        } else {
            userPresenter.createUser();
        }
    }

    @Override
    public void setUsers(List<User> users) {
    }

    @Override
    public void setAttributes(List<Attribute> attributes) {
    }

    @Override
    public void initProgressDialog() {
    }

    @Override
    public void setDevices(List<Device> devices) {
    }

    /**
     * Builds the list of attribute definitions from raw JSON resources: common and user
     * definitions always, and admin-only definitions when the logged-in user is an administrator.
     */
    @Override
    public void onAttributesLoading() {
        attributes = parseDataList(dataSource, AttributeParser.class, readRawResource(R.raw.common_user_attributes));
        attributes.addAll(parseDataList(dataSource, AttributeParser.class, readRawResource(R.raw.user_attributes)));
        if (UserRoles.isAdmin(loggedInUser)) {
            attributes.addAll(parseDataList(dataSource, AttributeParser.class, readRawResource(R.raw.admin_user_attributes)));
        }
    }

    /**
     * Hands the groups and the current permission to the open picker fragment.
     */
    @Override
    public void setGroups(List<Group> groups) {
        showModels(modelFragment, permission, groups, this);
    }

    /**
     * Does nothing while the activity is finishing, or when no dialog exists or it is already
     * hidden.
     */
    protected void dismissProgressDialog() {
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void setGeofences(List<Geofence> geofences) {
    }

    /**
     * Stage one of the attribute flow: an empty list only warns. Otherwise the picker opens, and
     * the presenter reloads for the edited user without group mode.
     */
    @Override
    public void addAttributes(List<Attribute> attributes) {
        if (attributes.isEmpty()) {
            showWarning("You don't have Attributes!");
        } else {
            showModelFragment("Attach Attributes", attributes);
            attributesAttachment.setUser(user);
            attributesAttachment.setGroupMode(false);
            attributesAttachment.loadAttributes();
        }
    }

    @Override
    public void setCommands(List<Command> commands) {
    }

    @Override
    public void setNotifications(List<Notification> notifications) {
    }

    /**
     * Stage one of the device flow: it opens the picker, then reloads for the edited user with
     * search off, so the next result is routed to a different callback.
     */
    @Override
    public void setSearchedDevices(List<Device> devices) {
        if (devices.isEmpty()) {
            showWarning("You don't have Devices!");
        } else {
            showModelFragment("Attach Devices", devices);
            devicesAttachment.setUser(user);
            devicesAttachment.setSearch(false);
            devicesAttachment.loadDevices();
        }
    }

    @Override
    public void addGeofences(List<Geofence> geofences) {
    }

    /**
     * The map is rebuilt on every call. An empty list still leaves a non-null map, so later
     * geofence or notification actions start at once, and any pending use case is left as it was.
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
            // A waiting geofence or notification flow starts here instead of the calendar picker,
            // and attachUseCase clears it.
            if (pendingCalendarUseCase != null) {
                attachUseCase(pendingCalendarUseCase);
            } else {
                showModelFragment("Attach Calendar", calendars);
                calendarsAttachment.setUser(user);
                calendarsAttachment.refreshCalendars();
            }
        }
    }

    /**
     * Hands the geofences and the current permission to the open picker fragment.
     */
    @Override
    public void updateGeofences(List<Geofence> geofences) {
        showModels(modelFragment, permission, geofences, this);
    }

    @Override
    public void setDrivers(List<Driver> drivers) {
        showModels(modelFragment, permission, drivers, this);
    }

    @Override
    public void addDrivers(List<Driver> drivers) {
    }

    @Override
    public void onSessionExpired() {
        super.onSessionExpired();
    }

    /**
     * A toggle in the RIGHT position means true. The change goes straight into user and is only
     * sent to the server on the next successful save.
     */
    @Override
    public void onStateChange(float process, State state, JellyToggleButton jellyToggleButton) {
        switch (jellyToggleButton.getId()) {
            case R.id.twelveToggle:
                user.setTwelveHourFormat(state.equals(State.RIGHT));
                break;
            case R.id.disabledToggle:
                user.setDisabled(state.equals(State.RIGHT));
                break;
            case R.id.readOnlyToggle:
                user.setReadonly(state.equals(State.RIGHT));
                break;
            case R.id.adminToggle:
                user.setAdministrator(state.equals(State.RIGHT));
                break;
            case R.id.prepaidToggle:
                user.setPrepaid(state.equals(State.RIGHT));
                break;
            case R.id.deviceReadOnlyToggle:
                user.setDeviceReadonly(state.equals(State.RIGHT));
                break;
            case R.id.limitCommandsToggle:
                user.setLimitCommands(state.equals(State.RIGHT));
                break;
            // After the distributor flag changes, refreshFormState runs again.
            case R.id.distributorToggle:
                user.setDistributor(state.equals(State.RIGHT));
                refreshFormState();
                break;
        }
    }

    @Override
    public void onUserDevicesCounted(long count) {
    }

    /**
     * Refreshes the progress title from the download's status, then applies the same request-id
     * check as the other download events.
     */
    @Override
    public void onAdded(final Download download) {
        updateDownloadStatus(download.getStatus(), download.getProgress());
        handleDownloadProgress(download, 0L, 0L, null);
    }

    @Override
    public void onProgress(final Download download, final long etaInMilliSeconds, final long downloadedBytesPerSecond) {
        handleDownloadProgress(download, etaInMilliSeconds, downloadedBytesPerSecond, null);
    }

    /**
     * The download's own error, not the error argument, is passed on, so the progress dialog
     * closes.
     */
    @Override
    public void onError(final Download download, final com.tonyodev.fetch2.Error error, final Throwable throwable) {
        handleDownloadProgress(download, 0L, 0L, download.getError());
    }

    @Override
    public void onDownloadBlockUpdated(final Download download, final DownloadBlock downloadBlock, final int totalBlocks) {
    }

    @Override
    public void onStarted(final Download download, final List<? extends DownloadBlock> downloadBlocks, final int totalBlocks) {
        handleDownloadProgress(download, 0L, 0L, null);
    }

    @Override
    public void onQueued(final Download download, final boolean waitingOnNetwork) {
        updateDownloadStatus(download.getStatus(), download.getProgress());
        handleDownloadProgress(download, 0L, 0L, null);
    }

    /**
     * Marks the property id as selected in the open picker, if there is one.
     */
    @Override
    public void onPermissionAttached(Permission permission) {
        if (modelFragment != null) modelFragment.addSelectedId(permission.getPropertyId());
    }

    @Override
    public void onUserDeleted(User user) {
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void updateDrivers(List<Driver> drivers) {
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onWaitingNetwork(final Download download) {
    }

    /**
     * Updates only the dialog title and never closes it. Downloading or completed with progress -1
     * shows "Downloading", and so do the queued and added states.
     */
    private void updateDownloadStatus(final Status status, final int progress) {
        switch (status) {
            case DOWNLOADING:
            case COMPLETED:
                // -1 means the progress is not known yet
                if (progress == -1) {
                    updateProgressMessage("Downloading");
                }
                break;
            case QUEUED:
            case ADDED:
                updateProgressMessage("Downloading");
                break;
        }
    }

    @Override
    public void onPermissionDeleted(Permission permission) {
        // Clears the property id's selection in the open picker, if there is one.
        if (modelFragment != null) modelFragment.removeSelectedId(permission.getPropertyId());
    }

    @Override
    public void showConfirm(String title, String message) {
        showInfo(title, message);
    }

    /**
     * Hands the devices and the current permission to the open picker fragment.
     */
    @Override
    public void addDevices(List<Device> devices) {
        showModels(modelFragment, permission, devices, this);
    }

    @Override
    public void addCommands(List<Command> commands) {
    }

    /**
     * Shows loadingDialog, which is not the download progressDialog used elsewhere in this class.
     */
    @Override
    public void showLoading() {
        super.progressDialog.show();
    }

    @Override
    public void onPaused(final Download download) {
        handleDownloadProgress(download, 0L, 0L, null);
    }

    /**
     * A selection toggled in the picker becomes an attach request through selectionManager.
     */
    @Override
    public void onPermissionRemoved(Permission permission) {
        selectionManager.removePermission(permission);
    }

    /**
     * The server's copy replaces the local user and refills the form. Other screens learn about
     * the edit through an EventBus UserEvent.
     */
    @Override
    public void onUserUpdated(User user) {
        this.user = user;
        bindForm();
        EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.EDIT, user));
    }

    /**
     * The token is shown in the dialog title, and the Copy action is handled by TokenCopyCallback.
     */
    @Override
    public void onPasswordReset(String token) {
        String title = "Token: " + token;
        showAlert(title, "Copy", null, "Cancel",
                false, 0, new TokenCopyCallback(this, token), Delays.LONG_DELAY_MS);

    }

    @Override
    public void addNotifications(List<Notification> notifications) {
    }

    @Override
    public void updateDevices(List<Device> devices) {
    }

    @Override
    public void onResumed(final Download download) {
        handleDownloadProgress(download, 0L, 0L, null);
    }

    @Override
    public void onPermissionAdded(Permission permission) {
        selectionManager.attachPermission(permission);
    }

    /**
     * A create result: the new id is first copied into the permission owner, and only then is the
     * device from the launching extra linked, which relies on that owner.
     */
    @Override
    public void onUserSaved(User user) {
        this.user = user;
        bindForm();
        setOwnerProperty();
        linkDeviceProperty();
    }

    /**
     * Hands the notifications and the current permission to the open picker fragment.
     */
    @Override
    public void removeNotifications(List<Notification> notifications) {
        showModels(modelFragment, permission, notifications, this);
    }

    @Override
    public void removeCommands(List<Command> commands) {
        showModels(modelFragment, permission, commands, this);
    }

    @Override
    public void onCancelled(final Download download) {
        handleDownloadProgress(download, 0L, 0L, null);
    }

    @Override
    public void onRemoved(final Download download) {
        handleDownloadProgress(download, 0L, 0L, null);
    }

    @Override
    public void onDeleted(final Download download) {
        handleDownloadProgress(download, 0L, 0L, null);
    }

    /**
     * Stage one of the notification flow: it sets display names from the icon name of each type,
     * adds calendar names, opens the picker, then reloads for the edited user without group mode.
     */
    @Override
    public void updateNotifications(List<Notification> notifications) {
        if (notifications.isEmpty()) {
            showWarning("You don't have Notifications!");
        } else {
            for (Notification notification : notifications) {
                String name = IconResolver.resolveIcon(notification.getType());
                notification.setShowName(getStringResource(name));
            }
            assignNotificationCalendarNames(notifications);
            showModelFragment("Attach Notifications", notifications);
            notificationsAttachment.setUser(user);
            notificationsAttachment.setGroupMode(false);
            notificationsAttachment.loadNotifications();
        }
    }

    @Override
    public void setDeviceCumPositions(List<DeviceCumPosition> devices) {
    }

    /**
     * Closes the progress dialog and offers View or Browse for the finished file through
     * DownloadActionCallback.
     */
    @Override
    public void onCompleted(Download download) {
        if (!isCurrentDownload(download)) {
            return;
        }
        dismissProgressDialog();
        showAlert("Downloading Complete", "View", null,
                "Browse", true, 0, new DownloadActionCallback(this, download), Delays.LONG_DELAY_MS);
    }

    /**
     * Stage one of the geofence flow: it adds calendar names, opens the picker, then reloads only
     * the edited user's geofences.
     */
    @Override
    public void removeGeofences(List<Geofence> geofences) {
        if (geofences.isEmpty()) {
            showWarning("You don't have Geofence!");
        } else {
            assignGeofenceCalendarNames(geofences);
            showModelFragment("Attach Geofences", geofences);
            geofencesAttachment.setUser(user);
            geofencesAttachment.setAllGeofences(false);
            geofencesAttachment.loadGeofences();
        }
    }

    @Override
    public void removeDevices(List<Device> devices) {
    }

    @Override
    public void removeAttributes(List<Attribute> attributes) {
    }

    /**
     * Each User is copied into a ManagedUser through the helper call. A copy failure is swallowed,
     * and the ManagedUser is still added to the list.
     */
    @Override
    public void addUsers(List<User> users) {
        List<BaseModel> managedUsers = new ArrayList<>();
        for (User user : users) {
            ManagedUser managedUser = new ManagedUser();
            try {
                org.apache.commons.beanutils.BeanUtils.copyProperties(managedUser, user);
            } catch (IllegalAccessException | InvocationTargetException ignored) {
            }
            managedUsers.add(managedUser);
        }
        showModels(modelFragment, permission, managedUsers, this);
    }

    /**
     * Stage one of the command flow: it opens the picker, then reloads for the edited user with
     * enabled set to false.
     */
    @Override
    public void updateCommands(List<Command> commands) {
        if (commands.isEmpty()) {
            showWarning("You don't have Commands!");
        } else {
            showModelFragment("Attach Commands", commands);
            commandsAttachment.loadUser(user);
            commandsAttachment.setEnabled(false);
            commandsAttachment.load();
        }
    }

    @Override
    public void updateUsers(List<User> users) {
    }

    /**
     * Stage one of the user flow: it opens the picker, then fetches the users linked to the edited
     * user.
     */
    @Override
    public void removeUsers(List<User> users) {
        if (users.isEmpty()) {
            showWarning("You don't have Users!");
        } else {
            showModelFragment("Attach Users", users);
            usersAttachment.setUser(user);
            usersAttachment.fetchUsers();
        }
    }

    /**
     * Hands the calendars and the current permission to the open picker fragment.
     */
    @Override
    public void updateCalendars(List<Calendar> calendars) {
        showModels(modelFragment, permission, calendars, this);
    }

    /**
     * Stage one of the group flow: it opens the picker, then loads all groups in the edited user's
     * scope.
     */
    @Override
    public void updateGroups(List<Group> groups) {
        if (groups.isEmpty()) {
            showWarning("You don't have Groups!");
        } else {
            showModelFragment("Attach Groups", groups);
            groupsAttachment.setUser(user);
            groupsAttachment.loadAllGroups();
        }
    }

    /**
     * Hands the attributes and the current permission to the open picker fragment.
     */
    @Override
    public void updateAttributes(List<Attribute> attributes) {
        showModels(modelFragment, permission, attributes, this);
    }

    /**
     * Stage one of the driver flow: it opens the picker, then reloads for the edited user with
     * filtering off.
     */
    @Override
    public void removeDrivers(List<Driver> drivers) {
        if (drivers.isEmpty()) {
            showWarning("You don't have Drivers!");
        } else {
            showModelFragment("Attach Drivers", drivers);
            driversAttachment.setUser(user);
            driversAttachment.setFilterEnabled(false);
            driversAttachment.fetchDrivers();
        }
    }

    /**
     * Has no effect when no progress dialog is showing, so late Fetch events can't bring a closed
     * dialog back.
     */
    protected void updateProgressMessage(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setTitleText(message);
        }
    }

    /**
     * Starts the candidate load for a geofence or notification flow as the logged-in user, then
     * clears the pending use case. A null use case does nothing and keeps the pending field.
     */
    private void attachUseCase(CALENDAR_USE_CASE useCase) {
        if (useCase != null) {
            switch (useCase) {
                case GEO_FENCE:
                    selectionManager.clearPermission();
                    geofencesAttachment.setUser(loggedInUser);
                    geofencesAttachment.setUnassigned(true);
                    geofencesAttachment.setAllGeofences(true);
                    geofencesAttachment.loadGeofences();
                    break;
                case NOTIFICATION:
                    selectionManager.clearPermission();
                    notificationsAttachment.setUser(loggedInUser);
                    notificationsAttachment.setIncludeAll(true);
                    notificationsAttachment.setGroupMode(true);
                    notificationsAttachment.loadNotifications();
                    break;
            }
            pendingCalendarUseCase = null;
        }
    }

    /**
     * The starting date is the user's expiry, or one year from today when none is set. For
     * example, opened on the 10th of a month, it starts on the 10th of that month next year.
     */
    private void bindExpirationPicker(User user, DatePickerEditText expirationTimePicker) {
        expirationTimePicker.setManager(getSupportFragmentManager());
        expirationTimePicker.setDateFormat(DateFormat.getMediumDateFormat(getApplicationContext()));
        java.util.Calendar expirationTime = java.util.Calendar.getInstance();
        if (user.getExpirationTime() != null) {
            expirationTime.setTimeInMillis(user.getExpirationTime().getMillis());
        } else {
            expirationTime.add(java.util.Calendar.YEAR, 1);
        }
        expirationTimePicker.setDate(expirationTime);
    }

    // Calendars are loaded first so calendar names can be shown; the use case runs once they arrive
    private void attachCalendarUseCaseLater(CALENDAR_USE_CASE useCase) {
        // setCalendars reads this field once the calendars arrive and runs the flow instead of
        // opening the calendar picker.
        pendingCalendarUseCase = useCase;
        calendarsAttachment.reset();
        calendarsAttachment.setUser(loggedInUser);
        calendarsAttachment.loadCalendars();
    }

    /**
     * The file goes to the public download folder, and fileName already starts with a separator.
     * The logged-in user's token goes in the x-auth-token header, and the progress dialog is shown
     * before the request is queued.
     */
    private void downloadReport(String reportUrl, String fileName) {
        String filePath = StoragePaths.getDownloadFolderPath() + fileName;
        currentRequest = new Request(reportUrl, filePath);
        currentRequest.addHeader("Accept", xlsxMimeType);
        currentRequest.addHeader("x-auth-token", loggedInUser.getToken());
        showProgressDialog();
        // On success currentRequest becomes the queued request, so the id checks match what Fetch
        // reports. A queuing error closes the dialog and offers Retry.
        fetchDownloader.enqueue(currentRequest, request -> currentRequest = request, error -> {
            dismissProgressDialog();
            showDownloadFailed(error);
        });
    }

    /**
     * A calendar id of 0 means no calendar. Ids not found in the map keep their name, and nothing
     * changes when calendars were never loaded.
     */
    private void assignGeofenceCalendarNames(List<Geofence> geofenceList) {
        if (calendarsById != null) {
            for (Geofence geofence : geofenceList) {
                if (geofence.getCalendarId() != 0) {
                    if (calendarsById.containsKey(geofence.getCalendarId())) {
                        geofence.setCalendarName(calendarsById.get(geofence.getCalendarId()).getName());
                    }
                }
            }
        }
    }

    /**
     * Same rule as for geofences: 0 means no calendar, unknown ids are skipped, and nothing
     * changes when the map is null.
     */
    private void assignNotificationCalendarNames(List<Notification> notificationList) {
        if (calendarsById != null) {
            for (Notification notification : notificationList) {
                if (notification.getCalendarId() != 0) {
                    if (calendarsById.containsKey(notification.getCalendarId())) {
                        notification.setCalendarName(calendarsById.get(notification.getCalendarId()).getName());
                    }
                }
            }
        }
    }

    /**
     * For example, "usersAndDevicesBasic" gives "/usersAndDevicesBasic-<timestamp>.xlsx". The
     * leading slash joins the name to the folder path.
     */
    private String buildReportFileName(String reportName) {
        return "/" + reportName + "-" + UnitFormatter.currentTimestamp() + ".xlsx";
    }

    /**
     * The report is limited to the edited user through its id in the query, so the user has to be
     * saved first.
     */
    private String buildReportUrl(String reportName) {
        return com.cylelin.android.gpstracker.di.NetworkModule.serverUrl("https://server.example/api/reports/") + reportName + "?userId=" + user.getId();
    }
}
