package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class DriverCollectionActivityInjector implements MembersInjector<DriverCollectionActivity> {

    public static void getApplicationInjector(DriverCollectionActivity target, Gson dataManager) {
        target.dataManager = dataManager;
    }

    public static void getInjector(DriverCollectionActivity target, DriverListPresenter presenter) {
        target.driverListPresenter = presenter;
    }

    public static void fetchUserByID(DriverCollectionActivity target, DriverPresenter presenter) {
        target.driverPresenter = presenter;
    }

    public static void getDataManager(DriverCollectionActivity target, User user) {
        target.user = user;
    }

    public static void fetchUserPermission(DriverCollectionActivity target, AppStates appState) {
        target.appState = appState;
    }
}
