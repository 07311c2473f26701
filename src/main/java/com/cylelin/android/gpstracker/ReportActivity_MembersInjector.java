/*
 * Static setters through which a Dagger component places each dependency into one ReportActivity
 * field, with no checks on the values. The body, not the method name, decides the field:
 * injectReportService stores a NotificationsPresenter in reportPresenter, injectDeviceService
 * stores a PlaybackPresenter in eventPresenter, and injectUserService stores a ReportPresenter in
 * exportPresenter.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;

import dagger.MembersInjector;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
    public static void injectPreferences(ReportActivity instance, Gson preferences) {
        // The Gson instance goes into the gson field.
        instance.gson = preferences;
    }
    
    public static void injectTracker(ReportActivity instance, GroupListPresenter tracker) {
        // A GroupListPresenter is kept as stopPresenter.
        instance.stopPresenter = tracker;
    }
    
    public static void injectReportService(ReportActivity instance, NotificationsPresenter reportService) {
        instance.reportPresenter = reportService;
    }
    
    public static void injectDeviceService(ReportActivity instance, PlaybackPresenter deviceService) {
        instance.eventPresenter = deviceService;
    }
    
    public static void injectDataService(ReportActivity instance, DeviceListPresenter dataService) {
        // A DeviceListPresenter is kept as tripPresenter; changing this parameter type also
        // requires the same field type in ReportActivity.
        instance.tripPresenter = dataService;
    }
    
    public static void injectUserService(ReportActivity instance, ReportPresenter userService) {
        instance.exportPresenter = userService;
    }
    
    public static void injectUser(ReportActivity instance, User user) {
        instance.user = user;
    }
    
    public static void injectAppStates(ReportActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(ReportActivity instance) {
        // the components set the fields through the static inject methods
    }
}
