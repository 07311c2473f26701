package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.b_2;

public final class GroupSelectActivityMembersInjector implements b_2<GroupSelectActivity> {

    public static void injectGson(GroupSelectActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectUser(GroupSelectActivity instance, User user) {
        instance.user = user;
    }

    public static void injectAppStates(GroupSelectActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }
}
