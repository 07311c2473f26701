package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.cylelin.android.gpstracker.adapters.GeofenceQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.GeofenceCollectionComponent;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceView;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofencePresenter;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GeofenceCollectionActivity extends BaseActivity implements GeofenceListView, GeofenceView, CalendarView {

    public GeofenceListPresenter geofenceListPresenter;
    public GeofencePresenter geofencePresenter;
    public CalendarPresenter calendarPresenter;
    public User user;
    public Gson gson;
    public AppStates appStates;

    Toolbar toolbar;
    RecyclerView recyclerView;
    FloatingActionButton buttonAdd;

    GeofenceQuickAdapter adapter;
    private List<Calendar> calendars;
    private LinkedHashMap<Long, Calendar> calendarMap;
    private GeofenceScrollListener scrollListener;

    private void bindPresenters() {
        geofenceListPresenter.setView(this);
        geofencePresenter.setView(this);
        calendarPresenter.attachView(this);
    }

    private void loadGeofences() {
        geofenceListPresenter.setUser(user);
        geofenceListPresenter.setUnassigned(true);
        geofenceListPresenter.setAllGeofences(true);
        geofenceListPresenter.loadGeofences();
    }

    private void showGeofences(List<Geofence> geofences) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GeofenceQuickAdapter(geofences, calendarMap);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            showShape(GeofenceCollectionActivity.this.adapter.getItem(position));
            return true;
        });
        if (!UserRoles.isReadonlyRestricted(user)) {
            adapter.setOnItemClickListener((adapter, view, position) ->
                    showEditDialog(GeofenceCollectionActivity.this.adapter.getItem(position)));
        }
    }

    /** Opens GeofenceViewActivity on the points of the geofence's area, e.g. "POLYGON ((lat lon, lat lon, ...))". */
    private void showShape(Geofence geofence) {
        String area = geofence.getArea();
        if (area == null || area.indexOf('(') < 0) {
            return;
        }
        String type = area.substring(0, area.indexOf('(')).trim();
        List<LatLng> points = new ArrayList<>();
        for (String point : area.substring(area.indexOf('(')).replaceAll("[()]", "").split(",")) {
            // a circle's radius stands alone after its centre
            String[] values = point.trim().split("\\s+");
            if (values.length == 2) {
                points.add(new LatLng(Double.parseDouble(values[0]), Double.parseDouble(values[1])));
            }
        }
        Intent intent = new Intent(this, GeofenceViewActivity.class);
        intent.putExtra("data", type.equalsIgnoreCase("LINESTRING") ? "polyline" : type);
        intent.putExtra("ex_data", geofence.getName());
        intent.putExtra("points", new DataModel(points.toArray(new LatLng[0])));
        startActivity(intent);
    }

    private void showEditDialog(Geofence geofence) {
        View view = getLayoutInflater().inflate(R.layout.dialog_geofence_add, null);
        EditText txtName = view.findViewById(R.id.txtName);
        EditText txtDescription = view.findViewById(R.id.txtDescription);
        EditText txtArea = view.findViewById(R.id.txtArea);
        MaterialSpinner spinnerCalendar = view.findViewById(R.id.spinnerCalendar);
        setTextViewValue(view.findViewById(R.id.dialogHeader), geofence.getId() == 0L ? "Create Geofence" : "Update Geofence");
        setEditTextValue(txtName, geofence.getName());
        setEditTextValue(txtDescription, geofence.getDescription());
        setEditTextValue(txtArea, geofence.getArea());

        int selected = 0;
        for (int i = 0; i < calendars.size(); i++) {
            if (calendars.get(i).getId() == geofence.getCalendarId()) {
                selected = i;
            }
        }
        spinnerCalendar.setItems(calendars);
        spinnerCalendar.setSelectedIndex(selected);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view);
        view.findViewById(R.id.btnUpdate).setOnClickListener(v -> {
            geofence.setName(getText(txtName));
            geofence.setDescription(getText(txtDescription));
            geofence.setArea(getText(txtArea));
            geofence.setCalendarId(calendars.get(spinnerCalendar.getSelectedIndex()).getId());
            geofencePresenter.setGeofence(geofence);
            if (geofence.getId() == 0L) {
                geofencePresenter.createGeofence();
            } else {
                geofencePresenter.updateGeofence();
            }
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    @Override
    public void setCalendars(List<Calendar> calendars) {
        Calendar calendar = new Calendar();
        calendar.setName("No Value");
        calendars.add(0, calendar);

        this.calendars = calendars;
        this.calendarMap = new LinkedHashMap<>();
        for (Calendar element : this.calendars) {
            calendarMap.put(element.getId(), element);
        }
        loadGeofences();
    }

    @Override
    public void updateCalendars(List<Calendar> calendars) {
    }

    @Override
    public void removeGeofences(List<Geofence> geofences) {
        // all geofences of the user
        showGeofences(geofences);
    }

    @Override
    public void setGeofences(List<Geofence> geofences) {
    }

    @Override
    public void addGeofences(List<Geofence> geofences) {
    }

    @Override
    public void updateGeofences(List<Geofence> geofences) {
    }

    @Override
    public void onGeofenceAdded(Geofence geofence) {
        if (adapter != null) adapter.addData(geofence);
    }

    @Override
    public void onGeofenceUpdated(Geofence geofence) {
        if (adapter == null) return;
        List<Geofence> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == geofence.getId()) {
                dataList.set(i, geofence);
            }
        }
        adapter.notifyDataSetChanged();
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
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "All Geofences", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        GeofenceCollectionComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
        saveUser(appComponent, user);
        bindPresenters();
    }

    @Override
    protected void onStart() {
        super.onStart();

        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.loadCalendars();

        if (UserRoles.isReadonlyRestricted(user)) {
            makeViewGone(buttonAdd);
        } else {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = new GeofenceScrollListener(this);
            recyclerView.addOnScrollListener(scrollListener);
            buttonAdd.setOnClickListener(v -> showEditDialog(new Geofence()));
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
        calendarPresenter.detachView();
        geofenceListPresenter.dispose();
        geofencePresenter.dispose();
    }
}
