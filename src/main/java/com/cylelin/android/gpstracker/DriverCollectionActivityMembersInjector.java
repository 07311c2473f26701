package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class DriverCollectionActivityMembersInjector implements MembersInjector<DriverCollectionActivity> {

    public static void injectDataManager(DriverCollectionActivity target, Gson dataManager) {
        target.preferences = dataManager;
    }

    public static void injectDriverListPresenter(DriverCollectionActivity target, DriverListPresenter presenter) {
        target.driverPresenter = presenter;
    }

    public static void injectDriverPresenter(DriverCollectionActivity target, DriverPresenter presenter) {
        target.driverListPresenter = presenter;
    }

    public static void injectUser(DriverCollectionActivity target, User user) {
        target.user = user;
    }

    public static void injectAppState(DriverCollectionActivity target, AppStates appState) {
        target.appStates = appState;
    }

    @Override
    public void injectMembers(DriverCollectionActivity instance) {
        // the components set the fields through the static inject methods
    }
}
