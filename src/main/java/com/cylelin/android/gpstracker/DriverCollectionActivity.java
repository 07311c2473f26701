/*
 * Lists drivers and lets the user create or edit one through a two-field dialog. onCreate injects
 * the presenters and user and registers this activity as their view. Each onStart resets
 * driverPresenter and fetches drivers, and the set/add/remove/update callbacks all rebuild the
 * list through showDrivers. Tapping a row opens the dialog, and saving creates or updates through
 * driverListPresenter, whose onDriverAdded or onDriverUpdated results patch the adapter's data.
 * onStop cancels both presenters.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.di.AccountModule;
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerDriverCollectionComponent;
import com.cylelin.android.gpstracker.adapters.DriverQuickAdapter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.DriverView;
import com.cylelin.android.gpstracker.holders.DialogMultiTextViewHolder;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import java.util.List;
import java.util.ListIterator;

public class DriverCollectionActivity extends BaseActivity implements DriverListView, DriverView {
    RecyclerView recyclerView;
    MaterialSearchView searchView;

    public DriverListPresenter driverPresenter;
    public DriverPresenter driverListPresenter;
    public AppStates appStates;
    public Gson preferences;
    public User user;
    DriverQuickAdapter adapter;
    /**
     * Holder for the most recently opened dialog; saveDriver reads the entered text from it.
     */
    DialogMultiTextViewHolder dialogHolder;

    /**
     * Only registers this activity as the view of both presenters. It runs in onCreate, so it
     * always precedes the fetch in onStart.
     */
    private void initProgressDialog() {
        driverPresenter.setView(this);
        driverListPresenter.setView(this);
    }

    private void showDriverDialog(Driver driver) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_double_txt_submit, null);
        dialogHolder = new DialogMultiTextViewHolder(dialogView);
        AlertDialog commandsDialog = new AlertDialog.Builder(this).create();
        commandsDialog.setView(dialogView);
        setTextViewValue(dialogHolder.getTxtHeader(), "Driver Name");
        setTextViewValue(dialogHolder.getTxtHeader1(), "Driver Identifier");
        setEditTextValue(dialogHolder.getTxtName(), driver.getName());
        setEditTextValue(dialogHolder.getTxtName1(), driver.getUniqueId());
        // An id of 0 marks a driver not yet stored, so the header reads "Create Driver"; any other
        // id reads "Update Driver".
        if (driver.getId() == 0)
            setTextViewValue(dialogHolder.getDialogHeader(), "Create Driver");
        else
            setTextViewValue(dialogHolder.getDialogHeader(), "Update Driver");
        // The Driver passed in is edited in place by saveDriver before the dialog closes.
        dialogHolder.getBtnUpdate().setOnClickListener(x -> {
            saveDriver(driver);
            commandsDialog.dismiss();
        });
        commandsDialog.show();
    }

    private void saveDriver(Driver driver) {
        // Copies the two text fields into the same Driver object the row came from, then hands it
        // to the presenter.
        driver.setName(getText(dialogHolder.getTxtName()));
        driver.setUniqueId(getText(dialogHolder.getTxtName1()));
        driverListPresenter.setDriver(driver);
        // Uses the same id-0 rule as the dialog header: 0 creates and any other id updates.
        if (driver.getId() == 0)
            driverListPresenter.createDriver();
        else
            driverListPresenter.updateDriver();
    }

    private void showDrivers(List<Driver> drivers) {
        // A fresh adapter is made on every call, so each list callback replaces the whole list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DriverQuickAdapter(drivers);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) ->
                showDriverDialog(this.adapter.getItem(position)));
    }

    @Override
    public void setDrivers(List<Driver> values) {
        showDrivers(values);
    }

    @Override
    public void addDrivers(List<Driver> values) {
        // Add, remove and update deliveries are all treated as a complete replacement list.
        showDrivers(values);
    }

    @Override
    public void removeDrivers(List<Driver> values) {
        showDrivers(values);
    }

    @Override
    public void updateDrivers(List<Driver> values) {
        showDrivers(values);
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
        setContentView(R.layout.activity_collection_with_search);
        ButterKnife.bind(this);
        updateToolbar("All Drivers", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerDriverCollectionComponent.builder()
                .appComponent(appComponent)
                .reportModule2(new ReportModule2())
                .accountModule(new AccountModule())
                .stateModule(new StateModule())
                .build()
                .inject(this);
        saveUser(appComponent, user);
        initProgressDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here; any other item, including those from refresh_menu,
        // goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen fetches the list again after reset.
        driverPresenter.reset();
        driverPresenter.setUser(user);
        driverPresenter.fetchDrivers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        driverPresenter.cancel();
        driverListPresenter.cancel();
    }

    @Override
    public void onDriverAdded(Driver driver) {
        // Appends the created driver to the current adapter, which must already exist from an
        // earlier list delivery.
        adapter.addData(driver);
    }

    @Override
    public void showMessage(String message, String details) {
        showErrorDialog(message, details);
    }

    @Override
    public void onDriverUpdated(Driver driver) {
        // Removes the first driver with the same id and then appends the new one, so an edited
        // driver moves to the end: ids [1,2,3] with 2 updated become [1,3,2]. If no id matches,
        // the driver is simply appended.
        List<Driver> drivers = adapter.getData();
        ListIterator<Driver> iterator = drivers.listIterator();
        while (iterator.hasNext())
            if (iterator.next().getId() == driver.getId()) {
                iterator.remove();
                break;
            }
        drivers.add(driver);
        adapter.setNewData(drivers);
    }

    @Override
    public void showConfirm(String text, String text1) {
        showInfo(text, text1);
    }
}
