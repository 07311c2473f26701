// Stand-in for EasyPrefs (com.pixplicity.easyprefs, not on Maven Central): static string
// preferences kept in the SharedPreferences that the Builder names.
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

public final class Prefs {
    private static SharedPreferences preferences;

    private Prefs() {
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public static final class Builder {
        private Context context;
        private String name;
        private int mode = ContextWrapper.MODE_PRIVATE;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Works out the name at once from the context, so setContext must come first and a later
         * setPrefsName replaces it, whereas the library keeps a flag and settles the name only in
         * build.
         */
        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            if (useDefault) {
                name = context.getPackageName() + "_preferences";
            }
            return this;
        }

        public void build() {
            preferences = context.getSharedPreferences(name != null ? name : context.getPackageName(), mode);
        }
    }
}
