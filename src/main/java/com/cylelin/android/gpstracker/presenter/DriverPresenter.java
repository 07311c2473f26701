/*
 * Creates or updates a single driver: the driver given to setDriver is pushed into the repository,
 * the view shows loading, and the request runs on the IO scheduler with its result delivered on
 * the Android main thread to a create or update callback. setView and setDriver must come first,
 * since both actions read those fields.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.view.DriverView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.DriverRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class DriverPresenter implements Presenter<DriverView> {

    /**
     * Holds only the latest request; cancel disposes that one.
     */
    private Disposable subscription;
    private DriverRequest driverRepository;
    DriverView view;
    private Driver driver;

    public DriverPresenter(DriverRequest driverRepository) {
        this.driverRepository = driverRepository;
    }

    private ApiSubscriber<Driver> createCreateCallback() {
        return new DriverCreateCallback(this, view);
    }

    private ApiSubscriber<Driver> createUpdateCallback() {
        return new DriverUpdateCallback(this, view);
    }

    public void cancel() {
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    /**
     * Not sent until createDriver or updateDriver runs, so it can be replaced freely before then.
     */
    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    @Override
    public void setView(DriverView view) {
        this.view = view;
    }

    public void createDriver() {
        // The repository is handed the driver on each call, so the request uses the driver held at
        // call time.
        driverRepository.setDriver(driver);
        view.showLoading();
        Observable<Driver> save = driverRepository.saveDriver().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Driver> callback = createCreateCallback();
        save.subscribe(callback);
        subscription = (Disposable) callback;
    }

    public void updateDriver() {
        driverRepository.setDriver(driver);
        view.showLoading();
        Observable<Driver> update = driverRepository.updateDriver().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Driver> callback = createUpdateCallback();
        update.subscribe(callback);
        subscription = (Disposable) callback;
    }

}
