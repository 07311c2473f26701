package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofencePresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class GeofenceCollectionActivityInjector implements MembersInjector<GeofenceCollectionActivity> {

    public static void injectGson(GeofenceCollectionActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectAlertRepository(GeofenceCollectionActivity instance, GeofenceListPresenter geofenceListPresenter) {
        instance.geofenceListPresenter = geofenceListPresenter;
    }

    public static void injectRequestRepository(GeofenceCollectionActivity instance, GeofencePresenter geofencePresenter) {
        instance.geofencePresenter = geofencePresenter;
    }

    public static void injectProfileRepository(GeofenceCollectionActivity instance, CalendarPresenter calendarPresenter) {
        instance.calendarPresenter = calendarPresenter;
    }

    public static void injectUser(GeofenceCollectionActivity instance, User user) {
        instance.user = user;
    }

    public static void injectAppStates(GeofenceCollectionActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(GeofenceCollectionActivity instance) {
        // the components set the fields through the static inject methods
    }
}
