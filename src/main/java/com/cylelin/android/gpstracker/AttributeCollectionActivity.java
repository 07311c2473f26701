/*
 * Shows the injected user's attributes as a list. onCreate binds the layout views, builds a Dagger
 * component from the application's AppComponent with API-repository and state modules, injects the
 * public fields, saves the user and attaches itself to the presenter. Each onStart resets the
 * presenter, gives it the user and asks it to load attributes. The presenter answers through the
 * AttributeView callbacks, and each callback rebuilds the list adapter from the list it receives.
 * Tapping a row serializes that attribute with Gson and opens DeviceActivity with the JSON; onStop
 * detaches the view from the presenter.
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
import com.cylelin.android.gpstracker.adapters.AttributeQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.AttributeCollectionActivityComponent;
import com.cylelin.android.gpstracker.di.component.DaggerAttributeCollectionActivityComponent;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.List;

public class AttributeCollectionActivity extends BaseActivity implements AttributeView {
    
    //region Injected fields
    public User user;
    /**
     * Gson serializer used to turn a tapped Attribute into the JSON string passed to
     * DeviceActivity; like the other injected fields, it is null until component.inject runs in
     * onCreate.
     */
    public Gson preferences;
    public AppStates appStates;
    public AttributesPresenter presenter;
    //endregion
    
    private void initProgressDialog() {
        // Must run after component.inject, because presenter is null before that; once attached,
        // presenter callbacks reach this activity.
        presenter.attachView(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //add view
        setContentView(R.layout.activity_collection);
        // Binding has to come before setToolbarTitles, because the toolbar field is filled only by
        // the view binding.
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "All Attributes", null, true);
        //init app modules
        AppComponent app = ((GPSTrackerApplication) getApplication()).getAppComponent();
        //init attribute module
        DaggerAttributeCollectionActivityComponent.Builder builder = DaggerAttributeCollectionActivityComponent.builder();
        // The builder takes the shared app component plus fresh repository and state modules
        // before build creates the activity component.
        builder.appComponent(app);
        builder.apiRepositoryModule(new ApiRepositoryModule());
        builder.stateModule(new StateModule());
        AttributeCollectionActivityComponent component = builder.build();
        // Fills user, preferences, appStates and presenter, so saveUser and the presenter calls
        // below must come after this line.
        component.inject(this);
        //save user session
        saveUser(app, user);
        //attach the view to the presenter
        initProgressDialog();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item arrives as android.R.id.home; finishing the activity returns to
        // the previous screen, and returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * Replaces the layout manager and adapter on every call, so the whole list is rebuilt, not
     * diffed. The click listener captures this data list, so position indexes the list shown last.
     */
    private void showAttributes(List<Attribute> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttributeQuickAdapter(data);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        //click listener
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // For example, tapping the third row (position 2) serializes data.get(2) and passes
            // that JSON as the first string argument when opening DeviceActivity.
            String json = preferences.toJson(data.get(position));
            openActivityWithStrings(json, null, DeviceActivity.class, false);
        });
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // The order is reset, setUser, then loadAttributes, so every start, including a return
        // from DeviceActivity, loads with the current user on freshly reset presenter state.
        presenter.reset();
        presenter.setUser(user);
        presenter.loadAttributes();
        //action listener
        if (UserRoles.isReadonlyRestricted(user)) {
            // Read-only restricted users get neither the add button nor a scroll listener.
            makeViewGone(buttonAdd);
        } else {
            // Removing the previous listener before adding a new one keeps a single listener
            // attached across repeated onStart calls; on the first start, scrollListener is still
            // null.
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = new AttributeScrollListener(this);
            recyclerView.addOnScrollListener(scrollListener);
            //add button
            buttonAdd.setOnClickListener(v -> {
            
            });
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Stops presenter callbacks from reaching the activity while it is stopped.
        presenter.detachView();
    }
    
    @Override
    public void onSessionExpired() {
        super.onSessionExpired();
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
    
    //region AttributeView API
    @Override
    public void setAttributes(List<Attribute> data) {
        showAttributes(data);
    }
    
    @Override
    public void updateAttributes(List<Attribute> result) {
        showAttributes(result);
    }
    
    /**
     * Like update and remove, this passes the list straight to showAttributes, which replaces the
     * whole display, so the presenter must send every attribute to show, not only the new ones.
     */
    @Override
    public void addAttributes(List<Attribute> data) {
        showAttributes(data);
    }
    
    @Override
    public void removeAttributes(List<Attribute> data) {
        showAttributes(data);
    }
    
    /**
     * View fields are filled by AttributeCollectionActivity_ViewBinding during ButterKnife.bind
     * and are null before onCreate binds them.
     */
    RecyclerView recyclerView;
    Toolbar toolbar;
    FloatingActionButton buttonAdd;
    AttributeQuickAdapter adapter;
    /**
     * Kept so that onStart can remove the listener it added last time before it adds a fresh one.
     */
    private RecyclerView.OnScrollListener scrollListener;
    //endregion
}
