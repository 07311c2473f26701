package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.GroupPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class GroupActivityInjector implements MembersInjector<GroupActivity> {

    public static void injectGson(GroupActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectTrackerRepository(GroupActivity instance, GroupPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUser(GroupActivity instance, User user) {
        instance.user = user;
    }

    public static void injectAppStates(GroupActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(GroupActivity instance) {
        // the components set the fields through the static inject methods
    }
}
