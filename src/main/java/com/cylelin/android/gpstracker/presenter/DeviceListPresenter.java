/*
 * Drives device list screens: filter state such as the user, device ids and search flag is copied
 * into the DevicesRequest data source, a fetch runs on the IO scheduler, and the result reaches
 * DeviceListCallback or DeviceCumPositionCallback, which choose how the view shows it. Those
 * callbacks read the package-private fields user, deviceIds, tags, searchQuery and isSearch
 * directly, so changing them changes where results land. setUser and setDeviceIds call reset first
 * and so clear every other filter. Each started subscription goes into a CompositeDisposable that
 * dispose clears.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DeviceListPresenter implements Presenter<DeviceListView> {

    User user;
    DeviceListView view;
    List<Long> deviceIds;
    List<String> tags;
    SearchQuery searchQuery;
    boolean isSearch = false;
    private boolean userChanged;
    private Disposable subscription;
    /**
     * Collects each started request so dispose can cancel all of them, not only the latest.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private DevicesRequest dataSource;

    public DeviceListPresenter(DevicesRequest dataSource) {
        this.dataSource = dataSource;
    }

    private ApiSubscriber<List<DeviceCumPosition>> createCumPositionsObserver() {
        return new DeviceCumPositionCallback(this, view);
    }

    private ApiSubscriber<List<Device>> createDevicesObserver() {
        return new DeviceListCallback(this, view);
    }

    /**
     * Returns the scheduled observable without subscribing; the caller subscribes and owns its
     * disposal, and it is not added to subscriptions.
     */
    public io.reactivex.Observable<List<Device>> search(SearchQuery query) {
        return this.dataSource.searchDevices(query).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public void loadDevices() {
        if (this.user != null) {
            if (this.userChanged) {
                // The user-changed flag becomes the management-rights result and decides whether
                // only active devices are requested; it stays false unless setUserChanged raised
                // it after the last reset.
                this.userChanged = UserRoles.hasManagementRights(this.user);
                this.dataSource.setOnlyActive(this.userChanged);
            }
            this.dataSource.setUserId(this.user.getId());
        }
        this.view.showLoading();
        io.reactivex.Observable<List<Device>> observable = this.dataSource.fetchDevices().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Device>> observer = createDevicesObserver();
        observable.subscribe(observer);
        this.subscription = (Disposable) observer;
        this.subscriptions.add(this.subscription);
    }

    public void attachView(DeviceListView view) {
        this.view = view;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        reset();
        this.deviceIds = deviceIds;
    }

    public void setUserChanged(boolean userChanged) {
        this.userChanged = userChanged;
    }

    public void loadCumPositions() {
        // deviceIds may be null here, for example straight after setUser, because reset leaves no
        // ids.
        this.dataSource.setDeviceIds(this.deviceIds);
        this.view.showLoading();
        io.reactivex.Observable<List<DeviceCumPosition>> observable = this.dataSource.fetchDeviceCumPositions().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<DeviceCumPosition>> observer = createCumPositionsObserver();
        observable.subscribe(observer);
        this.subscription = (Disposable) observer;
        this.subscriptions.add(this.subscription);
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void dispose() {
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
        // clear disposes everything in the composite but leaves it usable for later loads.
        this.subscriptions.clear();
    }

    public void reset() {
        this.userChanged = false;
        this.isSearch = false;
        this.user = null;
        this.deviceIds = null;
        this.tags = null;
        this.searchQuery = null;
        this.dataSource.setUserId(0L);
        this.dataSource.setAttributes(null);
        this.dataSource.setOnlyActive(false);
        // The cast gives the null argument the List type that setDeviceIds takes.
        this.dataSource.setDeviceIds((List) null);
    }
}
