package com.cylelin.android.gpstracker.fcm;

import c.d.c.q_2;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.PushTokenPresenter;

import e.b_2;

public final class FcmReceiverInjector implements b_2<AppFcmReceiverData> {

    public static void injectPreferences(AppFcmReceiverData instance, q_2 preferences) {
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
}
