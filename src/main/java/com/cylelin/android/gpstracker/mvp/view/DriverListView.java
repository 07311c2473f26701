/*
 * Receives driver lists for display, either replacing the whole set or adding, updating or
 * removing given drivers.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Driver;

import java.util.List;

public interface DriverListView extends BaseView{
    void setDrivers(List<Driver> drivers);

    void addDrivers(List<Driver> drivers);

    void updateDrivers(List<Driver> drivers);

    void removeDrivers(List<Driver> devices);
}
