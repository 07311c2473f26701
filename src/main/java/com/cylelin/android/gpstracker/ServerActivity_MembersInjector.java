/*
 * Static helpers that write each dependency straight into a ServerActivity field: the q_2 instance
 * into dataManager, and the presenter, user and appState into their fields, one method per field.
 * The class is declared as a b_2 for ServerActivity.
 */
package com.cylelin.android.gpstracker;

import c.d.c.q_2;

import com.cylelin.android.gpstracker.presenter.ServerPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.b_2;

public final class ServerActivity_MembersInjector implements b_2<ServerActivity> {

    public static void injectDataManager(ServerActivity instance, q_2 dataManager) {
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
}
