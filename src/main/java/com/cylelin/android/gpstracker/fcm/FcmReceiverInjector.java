/*
 * Static setters that assign each injectable field of AppFcmReceiverData. injectMembers sets
 * nothing itself, so fields are filled only when the generated component calls these setters for a
 * given service instance.
 */
package com.cylelin.android.gpstracker.fcm;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.PushTokenPresenter;

import dagger.MembersInjector;

public final class FcmReceiverInjector implements MembersInjector<AppFcmReceiverData> {

    public static void injectPreferences(AppFcmReceiverData instance, Gson preferences) {
        instance.preferences = preferences;
    }

    public static void injectTokenManager(AppFcmReceiverData instance,
                                          PushTokenPresenter tokenManager) {
        instance.tokenManager = tokenManager;
    }

    public static void injectUser(AppFcmReceiverData instance,
                                  User user) {
        instance.user = user;
    }

    public static void injectAppStates(AppFcmReceiverData instance,
                                       AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(AppFcmReceiverData instance) {
        // the components set the fields through the static inject methods
    }
}
