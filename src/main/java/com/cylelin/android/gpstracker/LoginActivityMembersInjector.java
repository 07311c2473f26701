/*
 * Static setters that each write one injected dependency (Gson, login presenter, user and app
 * state) into the matching package-visible field of LoginActivity.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.LoginPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {

    public static void injectGson(LoginActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUser(LoginActivity instance, User user) {
        instance.user = user;
    }

    public static void injectAppStates(LoginActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // the components set the fields through the static inject methods
    }
}
