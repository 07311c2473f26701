/*
 * Static setters that each store one dependency in a UserSearchActivity field. injectMembers
 * itself sets nothing, so a caller must invoke each static method for the fields to be filled.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class UserSearchActivityInjector implements MembersInjector<UserSearchActivity> {

    /**
     * The Gson instance goes into the router field, the presenter into presenter, the user into
     * currentUser and the app state into appStates.
     */
    public static void injectDataManager(UserSearchActivity target, Gson dataManager) {
        target.router = dataManager;
    }

    public static void injectUserPresenter(UserSearchActivity target, UserListPresenter presenter) {
        target.presenter = presenter;
    }

    public static void injectUser(UserSearchActivity target, User user) {
        target.currentUser = user;
    }

    public static void injectAppState(UserSearchActivity target, AppStates appState) {
        target.appStates = appState;
    }

    @Override
    public void injectMembers(UserSearchActivity instance) {
        // the components set the fields through the static inject methods
    }
}
