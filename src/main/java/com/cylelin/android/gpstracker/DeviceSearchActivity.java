/*
 * Lets the user type a device search, sends queries of four or more characters to the presenter
 * and lists the sorted results in a RecyclerView. onCreate injects dependencies, attaches the
 * presenter and starts the search stream. Each non-empty result rebuilds the adapter. A row tap
 * opens the device details. A long tap by an admin or distributor loads that device's cumulative
 * positions, which come back through setDeviceCumPositions to open the map. DeviceEvent messages
 * on the EventBus, such as the one DeviceShowActivity posts after a delete, change the shown list
 * in place.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerDeviceSearchComponent;
import com.cylelin.android.gpstracker.adapters.DeviceQuickAdapter;
import com.cylelin.android.gpstracker.e.ItemChangeListener;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.SearchObservables;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeviceSearchActivity extends BaseActivity implements DeviceListView, ItemChangeListener<Device> {

    private static final String TAG = DeviceSearchActivity.class.getName();

    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;

    /**
     * Rebuilt on every non-empty search result and null until the first one, which is why the
     * search filter and onMessageEvent check it before use.
     */
    DeviceQuickAdapter adapter;

    @Inject public DeviceListPresenter presenter;

    /**
     * Passed to startActivityWithData to hand a Device to the next screen; DeviceShowActivity
     * reads it back with parseData and the same kind of object.
     */
    @Inject public Gson router;

    @Inject public User user;

    @Inject public AppStates appStates;

    /**
     * Held so onDestroy can stop the search stream; null if setupSearchView never ran.
     */
    private Disposable searchDisposable;

    private void attachPresenter() {
        presenter.attachView(this);
    }

    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));

        findViewById(R.id.action_up_btn).setOnClickListener(null);

        // Opening the search view is posted 100 ms later rather than done at once, and focus is
        // dropped right after it opens.
        new Handler().postDelayed(() -> {
            searchView.showSearch();
            searchView.clearFocus();
        }, 100L);

        observeSearch(searchView);
    }

    /**
     * skip(1) drops the first text the view emits. throttleLast keeps the last text in each 100 ms
     * window, and debounce then waits for 200 ms without new text, so typing "abcde" quickly sends
     * one request for "abcde". Filtering runs on the main thread because it may clear the adapter.
     */
    private void observeSearch(MaterialSearchView searchView) {
        // Queries shorter than 4 characters clear the list instead of hitting the server
        searchDisposable = SearchObservables.fromView(searchView).skip(1)
                .doOnNext((s) -> Log.v(TAG, "searching: " + s))
                .throttleLast(100, TimeUnit.MILLISECONDS).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).filter((Predicate<String>) (s) -> {
            boolean isEmptySearch = TextUtils.isEmpty(s) || s.length() < 4;
            if (isEmptySearch) {
                Log.v(TAG, "empty view");
                if (adapter != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
            }
            return !isEmptySearch;
        }).flatMap((Function<String, Observable<List<Device>>>) s -> {
            Log.v(TAG, "requesting " + s);
            // Each search asks only for the first page, with up to 10 matches.
            SearchQuery query = new SearchQuery();
            query.setPage(0);
            query.setSize(10);
            query.setSearch(s);
            // Errors are printed and turned into an empty stream, so a failed request shows
            // nothing and the outer stream stays subscribed for the next query.
            return presenter.search(query)
                    .doOnError((Throwable e) -> e.printStackTrace())
                    .onErrorResumeNext(Observable.<List<Device>>empty());
        }).doOnNext((s) -> Log.v(TAG, "got data")).subscribe((s) -> {
            // An empty result keeps the previous adapter and only shows a message.
            if (!s.isEmpty()) {
                setupAdapter(s);
            } else {
                showErrorMessage("No result found");
            }
        }, (Throwable e) -> e.printStackTrace());
    }

    /**
     * Only loads the cumulative positions of this one device; the result arrives in
     * setDeviceCumPositions. For users who are neither admin nor distributor it does nothing.
     */
    private void deleteDevice(Device device) {
        if (UserRoles.isAdminOrDistributor(user)) {
            List<Long> ids = new ArrayList<>();
            ids.add(device.getId());
            presenter.setDeviceIds(ids);
            presenter.loadCumPositions();
        }
    }

    private void setupAdapter(List<Device> devices) {
        // Sorts the given list in place, so the click handlers below index the same order the
        // adapter shows.
        Collections.sort(devices, BaseModel::compareTo);

        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DeviceQuickAdapter(user, devices, this);
        adapter.openLoadAnimation();
        searchRecyclerView.setAdapter(adapter);

        // Both handlers look the device up by position in the list passed here.
        adapter.setOnItemClickListener((quickAdapter, v, position) -> startActivityWithData(router, devices.get(position), null, DeviceShowActivity.class, false));
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            deleteDevice(devices.get(position));
            return true;
        });
    }

    @Override
    public void setDevices(List<Device> devices) {

    }

    @Override
    public void setSearchedDevices(List<Device> devices) {
        setupAdapter(devices);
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
    public void addDevices(List<Device> devices) {
        setupAdapter(devices);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void updateDevices(List<Device> devices) {

    }

    @Override
    public void onItemAdded(Device device) {
        startActivityWithData(router, device, null, DeviceActivity.class, false);
    }

    @Override
    public void onItemRemoved(Device device) {
        startActivityWithData(router, device, null, UserCollectionActivity.class, false);
    }

    @Override
    public void removeDevices(List<Device> devices) {

    }

    @Override
    public void setDeviceCumPositions(List<DeviceCumPosition> deviceCumPositions) {
        // Reads only the first entry, so the list must hold at least one; get(0) throws on an
        // empty list. A blank position shows a warning instead of opening the map.
        DeviceCumPosition cumPosition = deviceCumPositions.get(0);
        if (EmptyCheck.isBlank(cumPosition.getPosition())) {
            showWarningMessage("No Data");
            return;
        }
        startActivityWithData(router, cumPosition.getDevice(), null, MapPerDeviceActivity.class, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_online);
        ButterKnife.bind(this);

        updateToolbar("Search Devices", null, true);

        // Injection must come before saveUser and attachPresenter, which use the injected user and
        // presenter.
        AppComponent component = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerDeviceSearchComponent.builder().appComponent(component)
                .trackingModule(new TrackingModule())
                .stateModule(new StateModule())
                .build().inject(this);

        saveUser(component, user);

        attachPresenter();
        setupSearchView();

        // Paired with unregister in onDestroy, so events stop once the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMessageEvent(DeviceEvent event) {

        // Without an adapter no result is shown yet, so there is nothing to update.
        if (EmptyCheck.isBlank(adapter)) {
            return;
        }

        boolean isRemoved = false;
        // Removes every row whose id matches the event's device. It goes through the iterator so
        // removing does not break the loop.
        for (Iterator<Device> iterator = adapter.getData().listIterator(); iterator.hasNext(); ) {
            Device device = iterator.next();
            if (device.getId() == event.getDevice().getId()) {
                isRemoved = true;
                iterator.remove();
            }
        }

        if (isRemoved) {
            // An EDIT puts the updated device back at the top. Any other operation, such as
            // DELETE, leaves it removed. An event for a device not in the list changes nothing and
            // triggers no refresh.
            if (event.getOperation().equals(OBJECT_OPERATION.EDIT)) {
                adapter.getData().add(0, event.getDevice());
            }

            adapter.notifyDataSetChanged();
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
        // The presenter is released when the screen stops, while the search subscription lasts
        // until onDestroy.
        presenter.dispose();
    }

}
