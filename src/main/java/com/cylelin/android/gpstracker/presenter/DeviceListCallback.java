/*
 * Routes a fetched device list to one of five view methods, chosen from the filter state that
 * DeviceListPresenter holds when the result arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.util.List;

class DeviceListCallback extends ApiSubscriber<List<Device>> {

    final DeviceListPresenter presenter;

    DeviceListCallback(DeviceListPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Device> list) {
        // The checks run in this fixed order and the first match wins, so with isSearch true and a
        // user set the list goes to setSearchedDevices; if no flag or field is set, the list is
        // dropped.
        if (this.presenter.isSearch) {
            this.presenter.view.setSearchedDevices(list);
        } else if (this.presenter.deviceIds != null) {
            this.presenter.view.setDevices(list);
        } else if (this.presenter.tags != null) {
            this.presenter.view.removeDevices(list);
        } else if (this.presenter.user != null) {
            this.presenter.view.addDevices(list);
        } else if (this.presenter.searchQuery != null) {
            this.presenter.view.updateDevices(list);
        }
    }
}
