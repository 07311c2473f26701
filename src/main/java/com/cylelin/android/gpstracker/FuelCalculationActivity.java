package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.cylelin.android.gpstracker.adapters.DeviceReadingAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerFuelServerInjector;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.ServerView;
import com.cylelin.android.gpstracker.presenter.ServerPresenter;

import java.util.List;

public class FuelCalculationActivity extends BaseActivity implements Validator.ValidationListener, ServerView {

    public ServerPresenter presenter;
    public User user;
    public AppStates appStates;
    public Gson preferences;

    Toolbar toolbar;
    @NotEmpty
    EditText txtFuelKey;
    SwitchCompat filterRandomReadingToggle;
    RecyclerView recyclerView;
    Button btnUpdate;

    Validator validator;
    DeviceReadingAdapter readingAdapter;

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new NonScrollingLayoutManager(this, this));
        readingAdapter = new DeviceReadingAdapter(position -> readingAdapter.remove(position));
        readingAdapter.openLoadAnimation();
        recyclerView.setAdapter(readingAdapter);
    }

    private void addEmptyReadings(int count) {
        for (int i = 0; i < count; i++) {
            readingAdapter.addData(readingAdapter.getData().size(), new DeviceFuelReading(0.0, 0.0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_calculator);
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "Fuel Calculations", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerFuelServerInjector.newBuilder()
                .setAppComponent(appComponent)
                .build()
                .injectFuelCalculationActivity(this);
        saveUser(appComponent, user);

        validator = new Validator(this);
        validator.setValidationListener(this);
        btnUpdate.setOnClickListener(v -> validator.validate());

        presenter.setView(this);
        setupRecyclerView();
        addEmptyReadings(4);
    }

    @Override
    public void onValidationSucceeded() {
        // the server answers with the calculated attribute value, shown by showMessage
        presenter.updateAttribute(getText(txtFuelKey), filterRandomReadingToggle.isChecked(), readingAdapter.getData());
    }

    @Override
    public void showMessage(String title, String message) {
        // the dialog reads its text as HTML: the expression's "<=" would cut it short
        showInfo(title, TextUtils.htmlEncode(message));
    }

    @Override
    public void setSupportedPorts(List<ModelWithPort> modelWithPorts) {
    }

    @Override
    public void onServerAdded(Server message) {
    }

    @Override
    public void onServerUpdated(Server serverMsg) {
    }

    @Override
    public void onServerUrlSaved(String msg) {
    }

    @Override
    public void onServerTestResult(String response) {
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showConfirm(String title, String message) {
        showInfo(title, message);
    }

    @Override
    public void showError(String message) {
        showWarningMessage(message);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fuel_calculations, menu);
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
        presenter.cancel();
    }
}
