package com.cylelin.android.gpstracker;

import c.d.c.q_2;

import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.b_2;

public final class UserSearchActivityInjector implements b_2<UserSearchActivity> {

    public static void getApplicationInjector(UserSearchActivity target, q_2 dataManager) {
        target.dataManager = dataManager;
    }

    public static void getInjector(UserSearchActivity target, UserListPresenter presenter) {
        target.presenter = presenter;
    }

    public static void fetchUserByID(UserSearchActivity target, User user) {
        target.user = user;
    }

    public static void getDataManager(UserSearchActivity target, AppStates appState) {
        target.appState = appState;
    }
}
