package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.utils.DeviceAccumulators;
import com.cylelin.android.gpstracker.mvp.view.DeviceView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;

import g.c.b.b_2;
import g.c.l_2;

public class DevicePresenter implements Presenter<DeviceView> {

    private b_2 subscription;
    private DeviceActionRequest deviceRepository;
    DeviceView view;
    Device device;

    public DevicePresenter(DeviceActionRequest deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    private ApiSubscriber<q.E<Void>> createRefreshCallback() {
        return new DeviceRefreshCallback(this, view);
    }

    private ApiSubscriber<Device> createDeleteHistoryCallback() {
        return new DeviceHistoryCallback(this, view);
    }

    private ApiSubscriber<Device> createParkingModeCallback() {
        return new ParkingModeCallback(this, view);
    }

    private ApiSubscriber<Device> createSyncCallback() {
        return new DeviceCreateObserver(this, view);
    }

    private ApiSubscriber<Device> createDeviceUpdateCallback() {
        return new DeviceUpdateObserver(this, view);
    }

    private ApiSubscriber<q.E<Void>> createAccumulatorsCallback(){
        return new DeviceAccumulatorsCallback(this,view);
    }


    public void refreshDevice() {
        deviceRepository.setDevice(device);
        view.onSessionExpired();
        l_2<q.E<Void>> refresh = deviceRepository.deleteDevice().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<q.E<Void>> callback = createRefreshCallback();
        refresh.c(callback);
        subscription = (b_2) callback;
    }

    @Override
    public void setView(DeviceView view) {
        this.view = view;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void updateDeviceAttribute(Device device, DeviceFuelReadingsAttribute attribute) {
        view.onSessionExpired();
        l_2<Device> update = deviceRepository.updateFuelReadings(device, attribute).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        update.c(callback);
        subscription = (b_2) callback;
    }

    public void updateGenericAttributes(DeviceGenericAttributeUpdates attribute){
        view.onSessionExpired();
        l_2<Device> update = deviceRepository.updateAttributes(attribute).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        update.c(callback);
        subscription = (b_2) callback;
    }

    public void extendExpiration(ExpirationExtendRequest updates){
        view.onSessionExpired();
        l_2<Device> expiration = deviceRepository.extendExpiration(updates).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        expiration.c(callback);
        subscription = (b_2) callback;
    }

    public void setExpiration(ExpirationRequest updates){
        view.onSessionExpired();
        l_2<Device> expiration = deviceRepository.updateExpiration(updates).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        expiration.c(callback);
        subscription = (b_2) callback;
    }

    public void updateAccumulators(Double totalDistance, Long hours) {
        DeviceAccumulators accumulators = new DeviceAccumulators();
        accumulators.setDeviceId(device.getId());
        accumulators.setTotalDistance(totalDistance);
        accumulators.setHours(hours);

        view.onSessionExpired();
        deviceRepository.setDevice(device);
        l_2<q.E<Void>> update = deviceRepository.updateAccumulators(accumulators).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<q.E<Void>> callback = createAccumulatorsCallback();
        update.c(callback);
        subscription = (b_2) callback;
    }

    public void setParkingMode(boolean parkingMode){
        view.onSessionExpired();
        deviceRepository.setDevice(device);
        l_2<Device> update = deviceRepository.updateDeviceFlag(parkingMode).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Device> callback = createParkingModeCallback();
        update.c(callback);
        subscription = (b_2) callback;
    }

    public void deleteHistory() {
        deviceRepository.setDevice(device);
        view.onSessionExpired();
        l_2<Device> delete = deviceRepository.fetchDevice().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Device> callback = createDeleteHistoryCallback();
        delete.c(callback);
        subscription = (b_2) callback;
    }

    public void cancel() {
        if (subscription != null && !subscription.b())
            subscription.c();
    }

    public void syncDevice(){
        deviceRepository.setDevice(device);
        view.onSessionExpired();
        l_2<Device> delete = deviceRepository.updateDevice().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Device> callback = createSyncCallback();
        delete.c(callback);
        subscription = (b_2) callback;
    }

    public void updateDevice(){
        deviceRepository.setDevice(device);
        view.onSessionExpired();
        l_2<Device> delete = deviceRepository.archiveDevice().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        delete.c(callback);
        subscription = (b_2) callback;
    }

}
