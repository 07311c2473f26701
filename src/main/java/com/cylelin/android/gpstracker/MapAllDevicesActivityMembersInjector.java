/*
 * Static setters that write the injected Gson, presenters, user and app state into package-visible
 * fields of MapAllDevicesActivity. Each presenter field receives the parameter type listed below,
 * so each field's declared type must accept that type.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;

import dagger.MembersInjector;

public final class MapAllDevicesActivityMembersInjector implements MembersInjector<MapAllDevicesActivity> {

    public static void injectGson(MapAllDevicesActivity instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * Stores a UserDevicesPresenter in trackingPresenter.
     */
    public static void injectTrackingPresenter(MapAllDevicesActivity instance, UserDevicesPresenter trackingPresenter) {
        instance.trackingPresenter = trackingPresenter;
    }

    /**
     * Stores a LocationPresenter in devicePresenter.
     */
    public static void injectDevicePresenter(MapAllDevicesActivity instance, LocationPresenter devicePresenter) {
        instance.devicePresenter = devicePresenter;
    }

    /**
     * Stores a PlaybackPresenter in liveUpdatesPresenter.
     */
    public static void injectLiveUpdatesPresenter(MapAllDevicesActivity instance, PlaybackPresenter liveUpdatesPresenter) {
        instance.liveUpdatesPresenter = liveUpdatesPresenter;
    }

    /**
     * Stores a DeviceListPresenter in reportPresenter.
     */
    public static void injectReportPresenter(MapAllDevicesActivity instance, DeviceListPresenter reportPresenter) {
        instance.reportPresenter = reportPresenter;
    }

    /**
     * Stores a TrackingPresenter in mapPresenter.
     */
    public static void injectMapPresenter(MapAllDevicesActivity instance, TrackingPresenter mapPresenter) {
        instance.mapPresenter = mapPresenter;
    }

    /**
     * Stores a ReportPresenter in playbackPresenter.
     */
    public static void injectPlaybackPresenter(MapAllDevicesActivity instance, ReportPresenter playbackPresenter) {
        instance.playbackPresenter = playbackPresenter;
    }

    public static void injectUser(MapAllDevicesActivity instance, User user) {
        instance.user = user;
    }

    public static void injectAppStates(MapAllDevicesActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(MapAllDevicesActivity instance) {
        // the components set the fields through the static inject methods
    }
}
