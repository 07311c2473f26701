/*
 * Holds one Driver set through setDriver and sends it either as a new driver via
 * ApiService.addDriver or as a modification via updateDriver. Set the driver before calling either
 * method; otherwise null is passed.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Request for Driver-related actions
 * @see ApiService
 * @see Driver
 * @see RequestWithBody
 */
public class DriverRequest implements RequestWithBody<Driver, Response<Void>> {

    private ApiService api;

    private Driver driver;

    public DriverRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Driver> saveDriver() {
        return api.addDriver(driver);
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Observable<Driver> updateDriver() {
        return api.updateDriver(driver);
    }
}
