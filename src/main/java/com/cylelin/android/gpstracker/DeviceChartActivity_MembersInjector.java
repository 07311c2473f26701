/*
 * Static setters through which a Dagger component places each dependency into one
 * DeviceChartActivity field, with no checks on the values. The body, not the method name, decides
 * the field: for example, injectTracker stores its GroupListPresenter in stopReportPresenter, and
 * injectUserService stores a ReportPresenter in eventPresenter.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;

import dagger.MembersInjector;

public final class DeviceChartActivity_MembersInjector implements MembersInjector<DeviceChartActivity> {
    public static void injectPreferences(DeviceChartActivity instance, Gson preferences) {
        instance.preferences = preferences;
    }
    
    public static void injectTracker(DeviceChartActivity instance, GroupListPresenter tracker) {
        instance.stopReportPresenter = tracker;
    }
    
    public static void injectDeviceService(DeviceChartActivity instance, PlaybackPresenter deviceService) {
        // A PlaybackPresenter is kept as positionPresenter; changing this parameter type also
        // requires the same field type in DeviceChartActivity.
        instance.positionPresenter = deviceService;
    }
    
    public static void injectDataService(DeviceChartActivity instance, DeviceListPresenter dataService) {
        // A DeviceListPresenter is kept as devicePresenter.
        instance.devicePresenter = dataService;
    }
    
    public static void injectUserService(DeviceChartActivity instance, ReportPresenter userService) {
        instance.eventPresenter = userService;
    }
    
    public static void injectUser(DeviceChartActivity instance, User user) {
        instance.user = user;
    }
    
    public static void injectAppStates(DeviceChartActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(DeviceChartActivity instance) {
        // the components set the fields through the static inject methods
    }
}
