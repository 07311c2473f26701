/*
 * Static setters that each write one injected dependency straight into a package-visible field of
 * AttributeCollectionActivity; the instance injectMembers method does no work itself.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;

import dagger.MembersInjector;

public final class AttributeCollectionActivityMembersInjector implements MembersInjector<AttributeCollectionActivity> {

    /**
     * The Gson instance goes into the field named preferences, not a field named after Gson.
     */
    public static void injectPreferences(AttributeCollectionActivity instance, Gson preferences) {
        instance.preferences = preferences;
    }

    public static void injectPresenter(AttributeCollectionActivity instance, AttributesPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUser(AttributeCollectionActivity instance, User user) {
        instance.user = user;
    }

    public static void injectAppStates(AttributeCollectionActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(AttributeCollectionActivity instance) {
        // the components set the fields through the static inject methods
    }
}
