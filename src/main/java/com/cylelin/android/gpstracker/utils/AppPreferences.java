package com.cylelin.android.gpstracker.utils;

import c.d.c.Gson;
import c.d.c.GsonBuilder;
import c.h.a.a.a_2;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.DateTimeDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeSerializer;

import o.c.a.b_2;

public class AppPreferences {

    public static void saveUser(User user) {
        Gson gson = createGson();
        a_2.b("user_data", gson.a(user, User.class));
    }

    public static void saveAppStates(AppStates appState) {
        Gson gson = createGson();
        a_2.b("app_state", gson.a(appState, AppStates.class));
    }

    public static void saveManagerContact(String managerContact) {
        a_2.b("managerContact", managerContact);
    }

    public static String getManagerContact() {
        return a_2.a("managerContact", null);
    }

    public static User getUser() {
        Gson gson = createGson();
        String userString = a_2.a("user_data", null);
        User user = gson.a(userString, User.class);
        if (user == null) {
            user = new User();
        }

        return user;
    }

    public static AppStates getAppStates() {
        Gson gson = createGson();
        String appStatesString = a_2.a("app_state", null);
        AppStates appStates = gson.a(appStatesString, AppStates.class);
        if (appStates == null) {
            appStates = new AppStates();

        }
        return appStates;

    }

    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.a(b_2.class, new DateTimeDeserializer());
        gsonBuilder.a(b_2.class, new DateTimeSerializer());
        return gsonBuilder.a();
    }
}
