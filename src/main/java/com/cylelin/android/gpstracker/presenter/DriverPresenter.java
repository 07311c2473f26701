package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.view.DriverView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.DriverRequest;

import g.c.b.b_2;
import g.c.l_2;

public class DriverPresenter implements Presenter<DriverView> {

    private b_2 subscription;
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
        if (subscription != null && !subscription.b())
            subscription.c();
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    @Override
    public void setView(DriverView view) {
        this.view = view;
    }

    public void createDriver() {
        driverRepository.setDriver(driver);
        view.onSessionExpired();
        l_2<Driver> save = driverRepository.saveDriver().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Driver> callback = createCreateCallback();
        save.c(callback);
        subscription = (b_2) callback;
    }

    public void updateDriver() {
        driverRepository.setDriver(driver);
        view.onSessionExpired();
        l_2<Driver> update = driverRepository.deleteDriver().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Driver> callback = createUpdateCallback();
        update.c(callback);
        subscription = (b_2) callback;
    }

}
