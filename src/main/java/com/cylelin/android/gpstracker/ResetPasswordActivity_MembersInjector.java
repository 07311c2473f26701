/*
 * Fills the injected fields of ResetPasswordActivity. A dagger component calls each static method
 * with its provided value, and each method writes that value straight into one field of the
 * activity. injectPreferences stores the Gson instance in the field named dataManager.
 * injectMembers has an empty body, so calling it changes no field.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.PasswordChangePresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {

    public static void injectPreferences(ResetPasswordActivity instance, Gson preferences) {
        instance.dataManager = preferences;
    }

    public static void injectPresenter(ResetPasswordActivity instance, PasswordChangePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUser(ResetPasswordActivity instance, User user) {
        instance.user = user;
    }

    public static void injectAppStates(ResetPasswordActivity instance, AppStates appState) {
        instance.appState = appState;
    }

    @Override
    public void injectMembers(ResetPasswordActivity instance) {
        // the components set the fields through the static inject methods
    }
}
