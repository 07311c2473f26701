/*
 * Runs device actions for a view: each public action shows loading, gets an RxJava Observable from
 * the repository, subscribes on the IO scheduler with results observed on the Android main thread,
 * and attaches a callback that reports back to the view. Most actions first push the held device
 * into the repository with setDevice, so setView and setDevice must be called before them.
 * Callbacks read this presenter's view and device fields when the result arrives, not when the
 * request starts.
 */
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

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class DevicePresenter implements Presenter<DeviceView> {

    /**
     * Disposable of the latest request only; each action overwrites it, so cancel cannot reach a
     * request started earlier.
     */
    private Disposable subscription;
    private DeviceActionRequest deviceRepository;
    /**
     * Package-private so the callbacks in this package can reach the view and device when a result
     * arrives.
     */
    DeviceView view;
    Device device;

    public DevicePresenter(DeviceActionRequest deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    /**
     * Callback for deleteDevice; on success it tells the view which held device was removed.
     */
    private ApiSubscriber<retrofit2.Response<Void>> createRefreshCallback() {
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

    /**
     * Shared by the five actions that return an updated device: fuel readings, generic attributes,
     * both expiration calls and updateDevice.
     */
    private ApiSubscriber<Device> createDeviceUpdateCallback() {
        return new DeviceUpdateObserver(this, view);
    }

    private ApiSubscriber<retrofit2.Response<Void>> createAccumulatorsCallback(){
        return new DeviceAccumulatorsCallback(this,view);
    }


    public void deleteDevice() {
        deviceRepository.setDevice(device);
        view.showLoading();
        // subscribeOn moves the request onto the IO pool wherever it sits in the chain, while
        // observeOn brings onSuccess back to the main thread where the view can be touched.
        Observable<retrofit2.Response<Void>> refresh = deviceRepository.deleteDevice().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<retrofit2.Response<Void>> callback = createRefreshCallback();
        refresh.subscribe(callback);
        // Kept as the cancel handle; the cast relies on the callback being a Disposable at
        // runtime, otherwise it throws ClassCastException.
        subscription = (Disposable) callback;
    }

    @Override
    public void setView(DeviceView view) {
        this.view = view;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * The device is passed in directly here, and the held device is not pushed to the repository.
     */
    public void updateDeviceAttribute(Device device, DeviceFuelReadingsAttribute attribute) {
        view.showLoading();
        Observable<Device> update = deviceRepository.updateFuelReadings(device, attribute).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        update.subscribe(callback);
        subscription = (Disposable) callback;
    }

    public void updateGenericAttributes(DeviceGenericAttributeUpdates attribute){
        view.showLoading();
        Observable<Device> update = deviceRepository.updateAttributes(attribute).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        update.subscribe(callback);
        subscription = (Disposable) callback;
    }

    /**
     * Differs from setExpiration only in request type and repository method; both end in the
     * device update callback.
     */
    public void extendExpiration(ExpirationExtendRequest updates){
        view.showLoading();
        Observable<Device> expiration = deviceRepository.extendExpiration(updates).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        expiration.subscribe(callback);
        subscription = (Disposable) callback;
    }

    public void setExpiration(ExpirationRequest updates){
        view.showLoading();
        Observable<Device> expiration = deviceRepository.updateExpiration(updates).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        expiration.subscribe(callback);
        subscription = (Disposable) callback;
    }

    /**
     * Takes the id from the held device, so a null device throws NullPointerException before any
     * loading is shown.
     */
    public void updateAccumulators(Double totalDistance, Long hours) {
        DeviceAccumulators accumulators = new DeviceAccumulators();
        accumulators.setDeviceId(device.getId());
        accumulators.setTotalDistance(totalDistance);
        accumulators.setHours(hours);

        view.showLoading();
        deviceRepository.setDevice(device);
        Observable<retrofit2.Response<Void>> update = deviceRepository.updateAccumulators(accumulators).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<retrofit2.Response<Void>> callback = createAccumulatorsCallback();
        update.subscribe(callback);
        subscription = (Disposable) callback;
    }

    /**
     * The resulting device goes to its own callback, which builds the message from the device's
     * parkingMode attribute.
     */
    public void setParkingMode(boolean parkingMode){
        view.showLoading();
        deviceRepository.setDevice(device);
        Observable<Device> update = deviceRepository.updateDeviceFlag(parkingMode).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Device> callback = createParkingModeCallback();
        update.subscribe(callback);
        subscription = (Disposable) callback;
    }

    /**
     * Requests clearing of the held device's positions and events; the reply is the device, which
     * the history callback hands to the view.
     */
    public void deleteHistory() {
        deviceRepository.setDevice(device);
        view.showLoading();
        Observable<Device> delete = deviceRepository.clearDevicePositionsAndEvents().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Device> callback = createDeleteHistoryCallback();
        delete.subscribe(callback);
        subscription = (Disposable) callback;
    }

    public void cancel() {
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    /**
     * Adds the held device through the repository; the result goes to the create observer.
     */
    public void syncDevice(){
        deviceRepository.setDevice(device);
        view.showLoading();
        Observable<Device> delete = deviceRepository.addDevice().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Device> callback = createSyncCallback();
        delete.subscribe(callback);
        subscription = (Disposable) callback;
    }

    /**
     * Same steps as syncDevice, but uses the repository update call and the shared update
     * callback.
     */
    public void updateDevice(){
        deviceRepository.setDevice(device);
        view.showLoading();
        Observable<Device> delete = deviceRepository.updateDevice().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Device> callback = createDeviceUpdateCallback();
        delete.subscribe(callback);
        subscription = (Disposable) callback;
    }

}
