/*
 * Edits a device's fuel calibration, a key string plus a list of readings shown in an editable
 * recycler view, and saves it back to the device through DevicePresenter. onCreate injects
 * dependencies, parses the device from the session and wires the validator to the update button.
 * It then fills the list from the device's stored fuel attribute, or with blank rows. Pressing
 * update runs validation, and on success the key and current adapter rows are copied into the
 * attribute and handed to the presenter. The presenter's view callbacks then report progress,
 * messages and the resulting device, and the menu adds one blank row per tap.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.cylelin.android.gpstracker.adapters.DeviceReadingAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.AppComponent2;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.mvp.view.DeviceView;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.FuelReadingVolumeComparator;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceFuelCalculationActivity extends BaseActivity implements Validator.ValidationListener, DeviceView {

    /**
     * Injected, together with session, appStates and presenter, by the component's inject call in
     * onCreate; nothing reads these fields before that call.
     */
    public User user;

    public Gson session;

    public AppStates appStates;

    public DevicePresenter presenter;

    Button btnUpdate;

    /**
     * Saripaar rejects the form while this field is empty, so an empty key leads to
     * onValidationFailed instead of a save.
     */
    @NotEmpty
    EditText txtFuelKey;

    Validator validator;

    Toolbar toolbar;

    DeviceReadingAdapter readingAdapter;

    //Data
    Device device;
    /**
     * Either the device's stored attribute or a fresh instance; its key and readings are
     * overwritten on each successful submit.
     */
    DeviceFuelReadingsAttribute fuelAttribute;

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_calculations);
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "Fuel Calculations", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        AppComponent2.Builder builder = AppComponent2.builder();
        builder.appComponent(appComponent);
        builder.geofenceModule2(new GeofenceModule2());
        builder.stateModule(new StateModule());
        // Injection must come before saveUser and parseData, which read the injected user and
        // session.
        builder.build().inject(this);
        saveUser(appComponent, user);
        device = parseData(session, Device.class);

        validator = new Validator(this);
        validator.setValidationListener(this);

        // A click only starts validation; the actual save happens in onValidationSucceeded.
        btnUpdate.setOnClickListener((v) ->
                validator.validate()

        );

        // The adapter is created in setupRecyclerView, so both calls must run before any readings
        // are added below.
        attachPresenter();
        setupRecyclerView();

        fuelAttribute = device.getDeviceFuelReadingAttributeModel(session);
        // With no stored attribute a new one is started, and control falls through to four blank
        // rows.
        if (EmptyCheck.isBlank(fuelAttribute)) {
            fuelAttribute = new DeviceFuelReadingsAttribute();
        } else {
            // Readings are reordered with FuelReadingVolumeComparator before display, so rows may
            // not appear in stored order.
            Collections.sort(fuelAttribute.getReadings(), new FuelReadingVolumeComparator());
            txtFuelKey.setText(fuelAttribute.getKey());
            if (!EmptyCheck.isEmpty(fuelAttribute.getReadings())) {
                readingAdapter.addData(fuelAttribute.getReadings());
                // Returning here skips the blank rows; a stored attribute with an empty reading
                // list still gets four blank rows.
                return;
            }
        }
        addEmptyReadings(4);
    }

    private void attachPresenter() {
        presenter.setView(this);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new DeviceFuelLayoutManager(this, this));
        // Each row's remove callback deletes that position from the adapter, so the list saved
        // later shrinks accordingly.
        readingAdapter = new DeviceReadingAdapter(position -> readingAdapter.remove(position));
        readingAdapter.openLoadAnimation();
        recyclerView.setAdapter(readingAdapter);
    }

    /**
     * Inserts at the current size so rows always go to the end: with 3 rows and count 1 the new
     * zero reading lands at index 3.
     */
    private void addEmptyReadings(int count) {
        for (int i = 0; i < count; i++) {
            readingAdapter.addData(readingAdapter.getData().size(), new DeviceFuelReading(0.0, 0.0));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_fuel_calculations, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                addEmptyReadings(1);
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is cancelled whenever the screen stops, including while an update is
        // pending.
        presenter.cancel();
    }

    @Override
    public void onValidationSucceeded() {
        fuelAttribute.setKey(getText(txtFuelKey));
        // Rows come straight from the adapter, so the blank zero rows added on open are submitted
        // too unless the user removed them.
        fuelAttribute.setReadings(readingAdapter.getData());
        // An empty list is replaced by null, so an attribute without rows carries no readings
        // value rather than an empty one.
        if (fuelAttribute.getReadings() != null && fuelAttribute.getReadings().isEmpty()) {
            fuelAttribute.setReadings(null);
        }
        presenter.updateDeviceAttribute(device, fuelAttribute);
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
    public void onDeviceDeleted(Device device) {

    }

    @Override
    public void onDeviceUpdated(Device device) {
        // The device passed to this callback replaces the local copy, and a DeviceEvent marked
        // EDIT carrying it is posted on the EventBus.
        this.device = device;
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.EDIT, this.device));
    }

    @Override
    public void showMessage(String message, String title) {
        showInfo(message, title);
    }

    @Override
    public void hideLoading() {
        // retry only closes the progress dialog; nothing is resubmitted.
        dismissProgress();
    }

    @Override
    public void showConfirm(String message, String title) {
        // When the user confirms, the dialog is closed first and then the whole screen.
        showOkDialog(message, title, dialog -> {
            dialog.dismiss();
            finish();
        });
    }
}
