/*
 * Static helpers that write each dependency straight into a ServerActivity field: the Gson instance
 * into dataManager, and the presenter, user and appState into their fields, one method per field.
 * The class is declared as a MembersInjector for ServerActivity.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.ServerPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class ServerActivity_MembersInjector implements MembersInjector<ServerActivity> {

    public static void injectDataManager(ServerActivity instance, Gson dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPresenter(ServerActivity instance, ServerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUser(ServerActivity instance, User user) {
        instance.user = user;
    }

    public static void injectAppState(ServerActivity instance, AppStates appState) {
        instance.appState = appState;
    }

    @Override
    public void injectMembers(ServerActivity instance) {
        // the components set the fields through the static inject methods
    }
}
