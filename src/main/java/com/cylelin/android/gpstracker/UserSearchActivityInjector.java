package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class UserSearchActivityInjector implements MembersInjector<UserSearchActivity> {

    public static void getApplicationInjector(UserSearchActivity target, Gson dataManager) {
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
