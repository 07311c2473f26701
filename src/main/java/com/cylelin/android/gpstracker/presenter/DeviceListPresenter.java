package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import g.c.b.b_2;

import java.util.List;

public class DeviceListPresenter implements Presenter<DeviceListView> {

    User user;
    DeviceListView view;
    List<Long> deviceIds;
    List<String> tags;
    SearchQuery searchQuery;
    boolean isSearch = false;
    private boolean userChanged;
    private b_2 subscription;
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

    public g.c.l_2<List<Device>> search(SearchQuery query) {
        return this.dataSource.searchDevices(query).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
    }

    public void loadDevices() {
        if (this.user != null) {
            if (this.userChanged) {
                this.userChanged = UserRoles.hasManagementRights(this.user);
                this.dataSource.setOnlyActive(this.userChanged);
            }
            this.dataSource.setUserId(this.user.getId());
        }
        this.view.onSessionExpired();
        g.c.l_2<List<Device>> observable = this.dataSource.fetchDevices().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<List<Device>> observer = createDevicesObserver();
        observable.c(observer);
        this.subscription = (b_2) observer;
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
        this.dataSource.setDeviceIds(this.deviceIds);
        this.view.onSessionExpired();
        g.c.l_2<List<DeviceCumPosition>> observable = this.dataSource.fetchDeviceCumPositions().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<List<DeviceCumPosition>> observer = createCumPositionsObserver();
        observable.c(observer);
        this.subscription = (b_2) observer;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void dispose() {
        if (this.subscription != null && !this.subscription.b()) {
            this.subscription.c();
        }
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
        this.dataSource.setDeviceIds((List) null);
    }
}
