/*
 * Server settings screen that fetches the server record, shows it in text fields, six toggles and
 * two spinners, and saves the edited record. loadSpinnerItems fills the spinner item lists from
 * raw JSON resources first. Then the presenter fetches the record and calls onServerUpdated, which
 * fills the form and attaches the listeners. Toggles and spinners write into the shared server
 * object as they change. The text fields are copied into it only when validation succeeds, after
 * which the presenter saves it.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerFuelServerInjector;
import com.cylelin.android.gpstracker.di.RepositoryModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.presenter.ServerPresenter;
import com.cylelin.android.gpstracker.mvp.view.ServerView;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import java.util.List;

public class ServerActivity extends BaseActivity implements Validator.ValidationListener, ServerView,
        JellyToggleButton.OnStateChangeListener {

    public User user;
    public Gson dataManager;
    public AppStates appState;
    Validator validator;
    /**
     * Spinner items, loaded once in onCreate and indexed by onServerUpdated.
     */
    List<KeyName> mapLayerItems;
    List<KeyName> coordinateItems;
    /**
     * Record being edited; null until the first fetch result arrives.
     */
    Server server;

    Toolbar toolbar;

    JellyToggleButton serverRegistrationToggle;
    JellyToggleButton twelveToggle;
    JellyToggleButton readOnlyToggle;
    JellyToggleButton serverForceSettingsToggle;
    JellyToggleButton limitCommandsToggle;
    JellyToggleButton deviceReadOnlyToggle;
    MaterialSpinner spinnerMapLayer;
    MaterialSpinner spinnerCoordinates;
    EditText txtLatitude;
    EditText txtLongitude;
    EditText txtZoom;
    EditText txtMapBingKey;
    /**
     * Validation fails only when this field is empty, because it is the only annotated field.
     */
    @NotEmpty
    EditText txtMapUrl;
    Button btnUpdate;

    public ServerPresenter presenter;

    /**
     * Registers this view and starts the fetch. onCreate calls it after loadSpinnerItems because
     * the fetch result looks up items in both lists.
     */
    private void initProgressDialog() {
        presenter.setView(this);
        presenter.fetchServer();
    }

    private void loadSpinnerItems() {
        // Each list is parsed with Gson from a raw JSON resource. Then each item's display name is
        // looked up as a string resource named by its name.
        mapLayerItems = parseDataList(dataManager, KeyName.class, readRawResource(R.raw.map_layer_items));
        for (KeyName item : mapLayerItems) {
            item.setShowName(this.getStringResource(item.getName()));
        }
        coordinateItems = parseDataList(dataManager, KeyName.class, readRawResource(R.raw.coordinate_items));
        for (KeyName item : coordinateItems) {
            item.setShowName(this.getStringResource(item.getName()));
        }
    }

    /**
     * Copies the server values into the form. On the first load the toggle listeners are attached
     * only after this runs, so these states are not written back through onStateChange.
     */
    private void populateFields() {
        setEditTextValue(txtMapBingKey, server.getBingKey());
        setEditTextValue(txtMapUrl, server.getMapUrl());
        setEditTextValue(txtLatitude, server.getLatitude());
        setEditTextValue(txtLongitude, server.getLongitude());
        setEditTextValue(txtZoom, server.getZoom());
        setCheckedState(twelveToggle, server.getTwelveHourFormat());
        setCheckedState(serverForceSettingsToggle, server.getForceSettings());
        setCheckedState(serverRegistrationToggle, server.getRegistration());
        setCheckedState(readOnlyToggle, server.getReadonly());
        setCheckedState(deviceReadOnlyToggle, server.getDeviceReadonly());
        setCheckedState(limitCommandsToggle, server.getLimitCommands());

    }

    @Override
    public void setSupportedPorts(List<ModelWithPort> models) {
        AppConstants.setModelWithPortList(models);
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void onStateChange(float v, State state, JellyToggleButton jellyToggleButton) {
        // A toggle in the RIGHT state stores true and any other state stores false; ids not listed
        // change nothing. Changes go straight into server and are saved with the next update.
        switch (jellyToggleButton.getId()) {
            case R.id.serverForceSettingsToggle:
                server.setForceSettings(state.equals(State.RIGHT));
                break;
            case R.id.twelveToggle:
                server.setTwelveHourFormat(state.equals(State.RIGHT));
                break;

            case R.id.serverRegistrationToggle:
                server.setRegistration(state.equals(State.RIGHT));
                break;
            case R.id.deviceReadOnlyToggle:
                server.setDeviceReadonly(state.equals(State.RIGHT));
                break;
            case R.id.limitCommandsToggle:
                server.setLimitCommands(state.equals(State.RIGHT));
                break;
            case R.id.readOnlyToggle:
                server.setReadonly(state.equals(State.RIGHT));
                break;
        }
    }

    @Override
    public void onServerAdded(Server results) {
        // An added server only updates AppConstants; the form and the server field stay as they
        // are.
        AppConstants.setServer(results);
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onServerUpdated(Server results) {
        AppConstants.setServer(results);
        server = results;
        if (server == null) {
            server = new Server();
        }
        populateFields();
        twelveToggle.setOnStateChangeListener(this);
        readOnlyToggle.setOnStateChangeListener(this);
        serverForceSettingsToggle.setOnStateChangeListener(this);
        serverRegistrationToggle.setOnStateChangeListener(this);
        deviceReadOnlyToggle.setOnStateChangeListener(this);
        limitCommandsToggle.setOnStateChangeListener(this);

        // Each spinner starts at the item whose key equals the server's value, or at index 0 when
        // the value is null or matches no key.
        int mapLayerItemIndex = 0;
        if (server.getMap() != null) {
            for (int i = 0, size = mapLayerItems.size(); i < size; i++) {
                if (server.getMap().equals(mapLayerItems.get(i).getKey())) {
                    mapLayerItemIndex = i;
                    break;
                }
            }
        }
        int selectedIndex = 0;
        if (server.getCoordinateFormat() != null) {
            for (int i = 0, size = coordinateItems.size(); i < size; i++) {
                if (server.getCoordinateFormat().equals(coordinateItems.get(i).getKey())) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        spinnerMapLayer.setItems(mapLayerItems);
        spinnerMapLayer.setSelectedIndex(mapLayerItemIndex);
        spinnerMapLayer.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<KeyName>)
                (view, position, id, item) ->
                        server.setMap((String) item.getKey())
        );

        // Writes the shown selection back, so a missing or unknown map value becomes the selected
        // item's key. Example: map "xyz" not in the list leaves index 0 and sets map to item 0's
        // key. The list must hold at least one item here.
        server.setMap((String) mapLayerItems.get(mapLayerItemIndex).getKey());

        spinnerCoordinates.setItems(coordinateItems);
        spinnerCoordinates.setSelectedIndex(selectedIndex);
        spinnerCoordinates.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<KeyName>)
                (view, position, id, item) ->
                        server.setCoordinateFormat((String) item.getKey())
        );

        // Same write-back for the coordinate format; coordinateItems must not be empty either.
        server.setCoordinateFormat((String) coordinateItems.get(selectedIndex).getKey());
    }

    @Override
    public void onServerUrlSaved(String server) {

    }

    @Override
    public void showConfirm(String title, String s1) {
        showInfo(title, s1);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void onServerTestResult(String result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "Server Settings", null, true);
        GPSTrackerApplication application = (GPSTrackerApplication) getApplication();
        AppComponent applicationComponent = application.getAppComponent();
        // Injection runs before saveUser, which reads user, and before initProgressDialog, which
        // uses presenter.
        DaggerFuelServerInjector.FuelServerInjectorBuilder builder = DaggerFuelServerInjector.newBuilder();
        builder.setAppComponent(applicationComponent);
        builder.setSettingsModule(new RepositoryModule());
        builder.setAppModule(new StateModule());
        builder.build().injectServerActivity(this);
        saveUser(applicationComponent, user);

        validator = new Validator(this);
        validator.setValidationListener(this);
        // The update button only validates; saving happens in onValidationSucceeded.
        btnUpdate.setOnClickListener((v) -> {
            validator.validate();
        });


        loadSpinnerItems();
        initProgressDialog();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.cancel();
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {
        // Before the first fetch result arrives, server is null and a tap saves nothing.
        if (server == null) {
            return;
        }

        // Only the text fields are copied here. Toggle and spinner values are already in server
        // through their listeners.
        server.setMapUrl(getText(txtMapUrl));
        server.setBingKey(getText(txtMapBingKey));
        server.setLatitude(getDoubleValue(txtLatitude));
        server.setLongitude(getDoubleValue(txtLongitude));
        server.setZoom(getIntValue(txtZoom));
        presenter.setServer(server);
        presenter.saveServer();

    }


}
