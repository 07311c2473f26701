package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.adapters.DeviceQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DeviceCollectionComponentImpl;
import com.cylelin.android.gpstracker.e.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeviceCollectionActivity extends BaseActivity implements DeviceListView, ItemChangeListener<Device> {

    RecyclerView recyclerView;
    MaterialSearchView searchView;

    public Gson preferences;
    public AttributesPresenter eventPresenter;
    public PermissionPresenter positionPresenter;
    public CommandPresenter stopReportPresenter;
    public DeviceListPresenter devicePresenter;
    public User user;
    public AppStates appStates;
    DeviceQuickAdapter deviceAdapter;
    /**
     * The user whose devices are listed, from the data extra; null lists everything the logged-in
     * user may see.
     */
    private User selectedUser;

    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        new Handler().postDelayed(() -> {
            searchView.showSearch();
            searchView.clearFocus();
        }, 100);
        searchView.setOnQueryTextListener(new DeviceSearchQueryListener(this));
    }

    private void loadDevices() {
        if (selectedUser == null) {
            devicePresenter.setUser(user);
            devicePresenter.setUserChanged(true);
        } else {
            devicePresenter.setUser(selectedUser);
        }
        devicePresenter.loadDevices();
    }

    private void showDevices(List<Device> devices) {
        Collections.sort(devices, BaseModel::compareTo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new DeviceQuickAdapter(user, devices, selectedUser == null ? this : null);
        deviceAdapter.openLoadAnimation();
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivityWithData(preferences, deviceAdapter.getItem(position), null, DeviceShowActivity.class, false));
    }

    @Override
    public void onItemAdded(Device device) {
        startActivityWithData(preferences, device, null, DeviceActivity.class, false);
    }

    @Override
    public void onItemRemoved(Device device) {
        startActivityWithData(preferences, device, null, UserCollectionActivity.class, false);
    }

    @Override
    public void addDevices(List<Device> devices) {
        showDevices(devices);
    }

    @Override
    public void setDevices(List<Device> devices) {
    }

    @Override
    public void setSearchedDevices(List<Device> devices) {
    }

    @Override
    public void updateDevices(List<Device> devices) {
    }

    @Override
    public void removeDevices(List<Device> devices) {
    }

    @Override
    public void setDeviceCumPositions(List<DeviceCumPosition> deviceCumPositions) {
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
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_with_search);
        ButterKnife.bind(this);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DeviceCollectionComponentImpl.builder()
                .appComponent(appComponent)
                .build().inject(this);
        saveUser(appComponent, user);

        selectedUser = parseData(preferences, User.class);
        updateToolbar(selectedUser != null ? "Assigned Devices" : "All Devices", null, true);

        devicePresenter.attachView(this);
        setupSearchView();
        loadDevices();

        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(DeviceEvent event) {
        if (EmptyCheck.isBlank(deviceAdapter)) {
            return;
        }
        boolean isRemoved = false;
        for (Iterator<Device> iterator = deviceAdapter.getData().listIterator(); iterator.hasNext(); ) {
            if (iterator.next().getId() == event.getDevice().getId()) {
                isRemoved = true;
                iterator.remove();
            }
        }
        if (isRemoved) {
            if (event.getOperation().equals(OBJECT_OPERATION.EDIT)) {
                deviceAdapter.getData().add(0, event.getDevice());
            }
            deviceAdapter.notifyDataSetChanged();
        }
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
        devicePresenter.dispose();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
