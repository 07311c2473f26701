package com.cylelin.android.gpstracker;

import c.d.c.q_2;

import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.b_2;

public final class DriverCollectionActivityInjector implements b_2<DriverCollectionActivity> {

    public static void getApplicationInjector(DriverCollectionActivity target, q_2 dataManager) {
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
