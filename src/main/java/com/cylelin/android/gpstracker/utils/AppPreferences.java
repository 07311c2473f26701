/*
 * Persists the signed-in User and the AppStates as JSON strings in shared preferences through
 * Prefs, along with a plain manager contact string. Every save and load builds its own Gson via
 * createGson, so DateTime fields go through the same custom adapters in both directions. Loads
 * never return null objects: when nothing is stored they fall back to a freshly constructed
 * instance.
 */
package com.cylelin.android.gpstracker.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixplicity.easyprefs.library.Prefs;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.DateTimeDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeSerializer;

import org.joda.time.DateTime;

public class AppPreferences {

    public static void saveUser(User user) {
        Gson gson = createGson();
        Prefs.putString("user_data", gson.toJson(user, User.class));
    }

    public static void saveAppStates(AppStates appState) {
        Gson gson = createGson();
        Prefs.putString("app_state", gson.toJson(appState, AppStates.class));
    }

    public static void saveManagerContact(String managerContact) {
        Prefs.putString("managerContact", managerContact);
    }

    public static String getManagerContact() {
        return Prefs.getString("managerContact", null);
    }

    public static User getUser() {
        Gson gson = createGson();
        String userString = Prefs.getString("user_data", null);
        // With no stored value the lookup yields null, and Gson's fromJson returns null for a null
        // string, which triggers the fallback below.
        User user = gson.fromJson(userString, User.class);
        if (user == null) {
            user = new User();
        }

        return user;
    }

    public static AppStates getAppStates() {
        Gson gson = createGson();
        String appStatesString = Prefs.getString("app_state", null);
        AppStates appStates = gson.fromJson(appStatesString, AppStates.class);
        if (appStates == null) {
            appStates = new AppStates();

        }
        return appStates;

    }

    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Both adapters are registered for DateTime, so reading and writing bypass Gson's default
        // reflection over DateTime's fields.
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeDeserializer());
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeSerializer());
        return gsonBuilder.create();
    }
}
