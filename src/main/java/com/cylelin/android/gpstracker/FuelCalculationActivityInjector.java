package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.ServerPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class FuelCalculationActivityInjector implements MembersInjector<FuelCalculationActivity> {

    public static void injectPreferences(FuelCalculationActivity instance, Gson preferences) {
        instance.preferences = preferences;
    }

    public static void injectPresenter(FuelCalculationActivity instance, ServerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUser(FuelCalculationActivity instance, User user) {
        instance.user = user;
    }

    public static void injectAppStates(FuelCalculationActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(FuelCalculationActivity instance) {
        // the components set the fields through the static inject methods
    }
}
