package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.network.ApiService;

import g.c.l_2;
import q.E;

/**
 * Request for Driver-related actions
 * @see ApiService
 * @see Driver
 * @see RequestWithBody
 */
public class DriverRequest implements RequestWithBody<Driver, E<Void>> {

    private ApiService api;

    private Driver driver;

    public DriverRequest(ApiService api) {
        this.api = api;
    }

    public l_2<Driver> saveDriver() {
        return api.addDriver(driver);
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public l_2<Driver> deleteDriver() {
        return api.updateDriver(driver);
    }
}
