/*
 * Edits a device's name, contact, category, speed limit and document expiry dates, and submits
 * them as one DeviceGenericAttributeUpdates through DevicePresenter; full-access users can also
 * attach geofences and notifications. onCreate injects five presenters and parses the device and
 * category list. It then loads expiry rows, builds the list, and sets up the spinner, validator
 * and header, in that order. Attaching needs the calendar map first: a menu tap either opens the
 * selector at once, or stores pendingUseCase and loads calendars for setCalendars to resume. Each
 * flow loads all items into a model fragment, then reloads with the device set.
 */
package com.cylelin.android.gpstracker;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.cylelin.android.gpstracker.adapters.DeviceDocumentAttributesAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DeviceGenericUpdatesActivityComponent;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.mvp.model.CALENDAR_USE_CASE;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.DocumentExpireAttribute;
import com.cylelin.android.gpstracker.mvp.model.DocumentExpireModel;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.mvp.view.DeviceView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.IconResolver;
import com.cylelin.android.gpstracker.utils.PermissionListener;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DeviceGenericUpdatesActivity extends AttributesActivity implements Validator.ValidationListener, DeviceView,
        PermissionView, GeofenceListView,
        PermissionListener, NotificationListView, CalendarView {

    Button btnUpdate;


    /**
     * Required, but a value of 0 is accepted and clears the stored speed limit on submit.
     */
    @NotEmpty
    EditText editSpeedLimit;

    /**
     * These public fields and the five presenters below are filled by the component's inject call
     * in onCreate.
     */
    public User user;

    public Gson session;

    public AppStates appStates;

    public PermissionPresenter attributePresenter;

    public GeofenceListPresenter geofencePresenter;

    public DevicePresenter devicePresenter;

    public NotificationsPresenter notificationPresenter;

    public CalendarPresenter calendarPresenter;

    Validator validator;

    DeviceDocumentAttributesAdapter documentAdapter;

    //Data
    Device device;

    @NotEmpty
    @Order(1)
    EditText txtVehicleName;

    TextView textName;

    TextView textExpirationTime;

    TextView txtExpirationTime;

    MaterialSpinner spinnerCategory;

    /**
     * Saripaar requires at least 10 characters here.
     */
    @NotEmpty
    @Order(4)
    @Length(min = 10)
    EditText txtDeviceContact;

    RecyclerView recyclerView;

    /**
     * Category choices parsed from a raw resource; their order defines the spinner indexes used in
     * setupCategorySpinner.
     */
    List<KeyName> categories;
    List<Calendar> calendars;
    /**
     * Null until the first setCalendars call; the menu uses that to decide whether calendars must
     * be fetched first.
     */
    LinkedHashMap<Long, Calendar> calendarById;

    /**
     * The attach flow waiting for calendars; setCalendars replays it and openCalendarSelector
     * clears it.
     */
    CALENDAR_USE_CASE pendingUseCase;


    /**
     * Backing list for the document adapter, padded to at least six rows in loadDocumentExpiry.
     */
    List<DocumentExpireModel> documentExpireModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_generic_update);
        ButterKnife.bind(this);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DeviceGenericUpdatesActivityComponent.Builder builder = DeviceGenericUpdatesActivityComponent.builder();
        builder.appComponent(appComponent);
        builder.geofenceModule2(new GeofenceModule2());
        builder.alertModule(new AlertModule());
        builder.profileRepositoryModule(new ProfileRepositoryModule());
        builder.locationRepositoryModule(new LocationRepositoryModule());
        builder.settingsModule(new SettingsModule());
        builder.stateModule(new StateModule());
        builder.build().inject(this);
        saveUser(appComponent, user);
        device = parseData(session, Device.class);
        // Concatenating with an empty string shows the text null when the device has no name.
        updateToolbar("" + device.getName(), null, true);

        txtVehicleName.setInputType(InputType.TYPE_CLASS_TEXT);
        // Input is upper-cased as it is typed.
        txtVehicleName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        categories = parseDataList(session, KeyName.class, readRawResource(R.raw.device_category_items));

        // Each category's display name is the string resource named by its name field.
        for (KeyName name : categories) {
            name.setShowName(getStringResource(name.getName()));
        }

        // Presenters get their views before anything can trigger a load.
        attachPresenters();
        // Must run before setupRecyclerView, which hands documentExpireModels to the adapter.
        loadDocumentExpiry();
        setupRecyclerView();
        setupCategorySpinner();

    }


    private void loadDocumentExpiry() {
        DocumentExpireAttribute attribute = device.getDocumentExpireDetailsAttribute(session);

        if (EmptyCheck.isNotEmpty(attribute)) {
            documentExpireModels.addAll(attribute.getDocumentExpireList());
        }

        // Pads to six rows: with two stored documents four blank models are appended, while seven
        // stored documents are kept as is with none added.
        if (documentExpireModels.size() < 6) {
            int size = 6 - documentExpireModels.size();

            for (int i = 0; i < size; i++) {
                documentExpireModels.add(new DocumentExpireModel());
            }
        }

        // The stored speedLimit is converted to the user's display unit before formatting.
        editSpeedLimit.setText(UnitFormatter.formatValue(UnitFormatter.toDisplayValue(user, null, device.getDouble("speedLimit"))));
    }

    /**
     * Runs last in setupCategorySpinner, so the inherited permission points at this device before
     * any menu flow can start.
     */
    private void setCalendarOwner() {
        permission.setOwnerClass(Device.class);
        permission.setOwnerId(device.getId());
    }

    private void attachPresenters() {
        devicePresenter.setView(this);
        attributePresenter.attachView(this);
        geofencePresenter.setView(this);
        notificationPresenter.attachView(this);
        calendarPresenter.attachView(this);
    }

    private void refreshHeader() {
        bindVehicleName();
        showExpirationTime();
    }

    /**
     * The caption and value are shown or hidden together, and the date uses the device locale's
     * medium date format.
     */
    private void showExpirationTime() {
        if (device.getExpirationTime() != null) {
            txtExpirationTime.setVisibility(View.VISIBLE);
            textExpirationTime.setVisibility(View.VISIBLE);
            String format = DateFormat.getMediumDateFormat(getApplicationContext()).format(device.getExpirationTime().toDate());
            txtExpirationTime.setText(format);
        } else {
            txtExpirationTime.setVisibility(View.GONE);
            textExpirationTime.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GenericUpdatesLayoutManager(this, this));

        documentAdapter = new DeviceDocumentAttributesAdapter(documentExpireModels, getSupportFragmentManager());
        documentAdapter.openLoadAnimation();
        recyclerView.setAdapter(documentAdapter);
    }

    private void bindVehicleName() {
        // The name field and its label are hidden unless the user's ui.deviceName flag is true,
        // but the name is still filled in and submitted.
        int visibility = user.getBoolean("ui.deviceName") ? View.VISIBLE : View.GONE;
        txtVehicleName.setVisibility(visibility);
        textName.setVisibility(visibility);
        setEditTextValue(txtVehicleName, device.getName());
        setEditTextValue(txtDeviceContact, device.getContact());
    }

    /**
     * Besides the spinner, this creates the validator, wires the update button and refreshes the
     * header before picking the category.
     */
    private void setupCategorySpinner() {
        validator = new Validator(this);
        validator.setValidationListener(this);

        btnUpdate.setOnClickListener((v) ->
                validator.validate()

        );

        refreshHeader();

        String category = device.getCategory();

        // Index 0 is the fallback when the device has no category or its key is not in the list.
        int pos = 0;

        if (category != null) {
            int size = categories.size();

            for (int i = 0; i < size; i++) {
                if (device.getCategory().equals(categories.get(i).getKey())) {
                    pos = i;
                    break;
                }
            }
        }

        spinnerCategory.setItems(categories);
        spinnerCategory.setSelectedIndex(pos);
        spinnerCategory.setOnItemSelectedListener((view, position, id, item) ->
                device.setCategory((String) ((KeyName) item).getKey())
        );

        // Writes the selected key back, so a device with a missing or unlisted category is
        // switched to categories.get(0)'s key and submitted with it.
        device.setCategory((String) categories.get(pos).getKey());

        setCalendarOwner();
    }

    @Override
    public void initProgressDialog() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        // Geofence and notification actions exist only for full-access users.
        if (UserRoles.hasFullAccess(user)) {
            menuInflater.inflate(R.menu.device_generic_edit_menu, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_geofences:
                // A non-null map, even an empty one, means calendars were already fetched, so the
                // selector opens directly; otherwise the choice waits for setCalendars.
                if (calendarById != null) {
                    openCalendarSelector(CALENDAR_USE_CASE.GEO_FENCE);
                } else {
                    requestCalendars(CALENDAR_USE_CASE.GEO_FENCE);
                }
                return true;
            case R.id.action_notifications:
                if (calendarById != null) {
                    openCalendarSelector(CALENDAR_USE_CASE.NOTIFICATION);
                } else {
                    requestCalendars(CALENDAR_USE_CASE.NOTIFICATION);
                }
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void openCalendarSelector(CALENDAR_USE_CASE useCase) {
        // A null use case, as when setCalendars runs with nothing pending, does nothing.
        if (useCase != null) {
            switch (useCase) {
                case NOTIFICATION: {
                    // Permission state in attributePresenter is cleared before each flow starts.
                    attributePresenter.clearPermission();
                    notificationPresenter.setUser(user);
                    // The first load asks for all notifications in group mode; updateNotifications
                    // later narrows the load to the device.
                    notificationPresenter.setIncludeAll(true);
                    notificationPresenter.setGroupMode(true);
                    notificationPresenter.loadNotifications();
                    break;
                }
                case GEO_FENCE: {
                    attributePresenter.clearPermission();
                    geofencePresenter.setUser(user);
                    // The first load asks for unassigned and all geofences; removeGeofences later
                    // switches the load to the device's own.
                    geofencePresenter.setUnassigned(true);
                    geofencePresenter.setAllGeofences(true);
                    geofencePresenter.loadGeofences();
                    break;
                }
                default:
            }
            // Cleared so a later setCalendars call does not reopen the same flow.
            pendingUseCase = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every presenter is released when the screen stops; geofencePresenter is disposed while
        // the others are cancelled or detached.
        devicePresenter.cancel();
        attributePresenter.detachView();
        geofencePresenter.dispose();
        notificationPresenter.detachView();
        calendarPresenter.detachView();
    }

    @Override
    public void onValidationSucceeded() {
        DeviceGenericAttributeUpdates updates = new DeviceGenericAttributeUpdates();
        updates.setName(getText(txtVehicleName));
        updates.setContact(getText(txtDeviceContact));
        // The category is read from the device because the spinner listener writes each selection
        // there.
        updates.setCategory(device.getCategory());
        submitUpdates(updates);
    }

    private void submitUpdates(DeviceGenericAttributeUpdates updates) {
        updates.setId(device.getId());

        double speedInput = getDoubleValue(editSpeedLimit);

        // Zero removes the speedLimit attribute instead of storing 0; any other value is converted
        // from display to storage units.
        if (speedInput == 0) {
            updates.getAttributesToRemove().add("speedLimit");
        } else {
            updates.set("speedLimit", UnitFormatter.toStorageValue(user, null, speedInput));
        }

        List<DocumentExpireModel> expireModelList = new ArrayList<>();

        // Only rows with both a name and an expiration time are sent: of six rows with two
        // completed, two are kept and the blank padding is dropped.
        for (int i = 0; i < documentAdapter.getData().size(); i++) {
            DocumentExpireModel model = documentAdapter.getData().get(i);
            if (model.getExpirationTime() != null && model.getName() != null) {
                expireModelList.add(model);
            }
        }

        // With no complete rows the documentExpiryDetails attribute is removed rather than saved
        // empty.
        if (expireModelList.isEmpty()) {
            updates.getAttributesToRemove().add("documentExpiryDetails");
        } else {
            DocumentExpireAttribute attribute = new DocumentExpireAttribute();
            attribute.setDocumentExpireList(expireModelList);
            updates.getAttributes().put("documentExpiryDetails", attribute);
        }

        devicePresenter.updateGenericAttributes(updates);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onHistoryDeleted(Device device) {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void onDeviceAdded(Device device) {

    }

    @Override
    public void onDeviceUpdated(Device device) {

    }

    @Override
    public void onDeviceDeleted(Device device) {

    }

    @Override
    public void showMessage(String message, String title) {
        showInfo(message, title);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showConfirm(String message, String title) {
        showOkDialog(message, title, dialog -> {
            dialog.dismiss();
            finish();
        });
    }

    @Override
    public void setGeofences(List<Geofence> geofences) {
        // Both this and setNotifications pass the list to showModels, together with the inherited
        // fragment and permission.
        showModels(modelFragment, permission, geofences, this);
    }

    @Override
    public void setNotifications(List<Notification> notifications) {
        showModels(modelFragment, permission, notifications, this);
    }

    @Override
    public void addGeofences(List<Geofence> geofences) {

    }

    @Override
    public void onAttributesLoading() {

    }

    @Override
    public void onPermissionRemoved(Permission permission) {
        // Attach and detach requests are forwarded unchanged to attributePresenter.
        this.attributePresenter.removePermission(permission);
    }

    @Override
    public void onPermissionAdded(Permission permission) {
        this.attributePresenter.attachPermission(permission);
    }

    @Override
    public void updateNotifications(List<Notification> notifications) {
        // An empty list ends the flow with a toast and skips the device-specific reload.
        if (notifications.isEmpty()) {
            showToast("You don't have Notifications!");
            return;
        }

        for (Notification notification : notifications) {
            // The display name is a string resource chosen by IconResolver from the notification
            // type.
            notification.setShowName(getStringResource(IconResolver.resolveIcon(notification.getType())));
        }

        applyNotificationCalendarNames(notifications);
        showModelFragment("Attach Notifications", notifications);
        // After the full list is shown, a second load runs for this device without group mode.
        notificationPresenter.setDevice(device);
        notificationPresenter.setGroupMode(false);
        notificationPresenter.loadNotifications();

    }

    @Override
    public void removeNotifications(List<Notification> notifications) {

    }

    @Override
    public void addNotifications(List<Notification> notifications) {

    }

    @Override
    public void removeGeofences(List<Geofence> geofences) {
        // This handler opens the geofence fragment; an empty list ends the flow with a toast.
        if (geofences.isEmpty()) {
            showToast("You don't have Geofence!");
            return;
        }

        // Only geofences without a calendar or with a loaded one are offered, and then a second
        // load runs for this device.
        showModelFragment("Attach Geofences", filterGeofencesByCalendar(geofences));
        geofencePresenter.setAllGeofences(false);
        geofencePresenter.setDevice(device);
        geofencePresenter.loadGeofences();
    }

    @Override
    public void updateGeofences(List<Geofence> geofences) {

    }

    @Override
    public void onPermissionAttached(Permission permission) {
        // The fragment may not exist yet, so selection updates are skipped while it is null.
        if (modelFragment != null) {
            modelFragment.addSelectedId(permission.getPropertyId());
        }
    }

    @Override
    public void onPermissionDeleted(Permission permission) {
        if (modelFragment != null) {
            modelFragment.removeSelectedId(permission.getPropertyId());
        }
    }

    @Override
    public void setCalendars(List<Calendar> calendars) {
        // A new map is built on every call, so calendarById is non-null afterwards even for an
        // empty list, and later menu taps skip the fetch.
        calendarById = new LinkedHashMap<>();
        if (!calendars.isEmpty()) {
            this.calendars = calendars;
            for (Calendar calendar : this.calendars) {
                calendarById.put(calendar.getId(), calendar);
            }
        }
        // Resumes the flow that requestCalendars stored.
        openCalendarSelector(pendingUseCase);
    }

    @Override
    public void updateCalendars(List<Calendar> calendars) {

    }

    private void requestCalendars(CALENDAR_USE_CASE useCase) {
        // The use case is stored first so setCalendars can resume it; the presenter is reset
        // before loading for the current user.
        pendingUseCase = useCase;
        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.loadCalendars();
    }

    /**
     * Returns an empty list while no calendars are loaded. Geofences with calendar id 0 are kept
     * without a calendar name, and others only if their calendar is known. For example, ids 0, 5
     * and 9 with only calendar 5 loaded keep the first two and label the second with calendar 5's
     * name.
     */
    private List<Geofence> filterGeofencesByCalendar(List<Geofence> geofences) {
        List<Geofence> filtered = new ArrayList<>();
        if (calendarById != null) {
            for (Geofence geofence : geofences) {
                if (geofence.getCalendarId() != 0L) {
                    if (!calendarById.containsKey(geofence.getCalendarId())) {
                        continue;
                    }
                    geofence.setCalendarName(calendarById.get(geofence.getCalendarId()).getName());
                }
                filtered.add(geofence);
            }
        }
        return filtered;
    }

    /**
     * Unlike the geofence filter this only labels: notifications with unknown calendar ids are
     * kept, just without a calendar name.
     */
    private void applyNotificationCalendarNames(List<Notification> notifications) {
        if (calendarById != null) {
            for (Notification notification : notifications) {
                if (notification.getCalendarId() != 0L && calendarById.containsKey(notification.getCalendarId())) {
                    notification.setCalendarName(calendarById.get(notification.getCalendarId()).getName());
                }
            }
        }
    }
}
