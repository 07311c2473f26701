/*
 * Lists the injected user's calendars with the same lifecycle as the attribute list. onCreate
 * binds the views, builds a Dagger component from the app component with profile-repository and
 * state modules, injects the fields, stores the user in the app's data component and attaches to
 * the presenter. Each onStart resets the presenter, sets the user and loads calendars, which
 * arrive through setCalendars and replace the adapter. Rows get no click handler, and
 * updateCalendars leaves the shown list as it is.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelin.android.gpstracker.adapters.CalendarQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.CalendarCollectionActivityComponent;
import com.cylelin.android.gpstracker.di.component.DaggerCalendarCollectionActivityComponent;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.List;

public class CalendarCollectionActivity extends BaseActivity implements CalendarView {
    
    //region Injected fields
    public User user;
    public Gson preferences;
    public AppStates appStates;
    public CalendarPresenter presenter;
    //endregion
    
    private void initProgressDialog() {
        // Requires presenter to be injected first; onCreate calls this after component.inject.
        presenter.attachView(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //add view
        setContentView(R.layout.activity_collection);
        // Must come before setToolbarTitles, which needs the toolbar field filled by the binding.
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "All Calendars", null, true);
        //init app modules
        AppComponent app = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerCalendarCollectionActivityComponent.Builder builder = DaggerCalendarCollectionActivityComponent.builder();
        builder.appComponent(app);
        builder.profileRepositoryModule(new ProfileRepositoryModule());
        builder.stateModule(new StateModule());
        CalendarCollectionActivityComponent component = builder.build();
        // Fills user, preferences, appStates and presenter, which are null before this line.
        component.inject(this);
        //save user session
        app.getDataComponent().setUser(user);
        //attach the view to the presenter
        initProgressDialog();
        //hide button
        makeViewGone(buttonAdd);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * Builds a new layout manager and adapter on each call, so each result replaces the list.
     * Unlike the attribute list, no item click listener is set.
     */
    private void showCalendars(List<Calendar> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CalendarQuickAdapter(data);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        //refresh the presenter data
        presenter.reset();
        // Called after reset and before loadCalendars, so each start loads with the current user
        // on fresh presenter state.
        presenter.setUser(user);
        presenter.loadCalendars();
        //action listener
        if (UserRoles.isReadonlyRestricted(user)) {
            // Read-only restricted users skip the scroll listener and the button click setup.
            makeViewGone(buttonAdd);
        } else {
            // Removing the old listener first keeps only one listener attached across repeated
            // starts; scrollListener is null on the first start.
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = new CalendarScrollListener(this);
            recyclerView.addOnScrollListener(scrollListener);
            //add button
            buttonAdd.setOnClickListener(v -> {
            
            });
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Stops presenter callbacks from reaching the stopped activity.
        presenter.detachView();
    }
    
    @Override
    public void hideLoading() {
        dismissProgress();
    }
    
    @Override
    public void showConfirm(String title, String body) {
        showInfo(title, body);
    }
    
    @Override
    public void showLoading() {
        //show progress dialog
        progressDialog.show();
    }
    
    //region CalendarView API
    @Override
    public void setCalendars(List<Calendar> data) {
        // The given list replaces whatever was shown, so it must hold every calendar to display.
        showCalendars(data);
    }
    
    @Override
    public void updateCalendars(List<Calendar> data) {
        //updates are ignored
    }
    
    //endregion
    
    RecyclerView recyclerView;
    /**
     * Filled by CalendarCollectionActivity_ViewBinding during ButterKnife.bind.
     */
    Toolbar toolbar;
    FloatingActionButton buttonAdd;
    CalendarQuickAdapter adapter;
    /**
     * Lets onStart remove the listener it added last time.
     */
    private RecyclerView.OnScrollListener scrollListener;
}
