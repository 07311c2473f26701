/*
 * Static setters that write the injected Gson, user and app state into package-visible fields of
 * GroupSelectActivity; the user goes into currentUser.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class GroupSelectActivityMembersInjector implements MembersInjector<GroupSelectActivity> {

    public static void injectGson(GroupSelectActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectUser(GroupSelectActivity instance, User user) {
        instance.currentUser = user;
    }

    public static void injectAppStates(GroupSelectActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(GroupSelectActivity instance) {
        // the components set the fields through the static inject methods
    }
}
