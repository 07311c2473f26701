/*
 * Hands out the app states and the current user by reading them from AppPreferences on each call.
 * The module holds no fields of its own.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.AppPreferences;

public class StateModule {

    AppStates provideAppStates(){
        return AppPreferences.getAppStates();
    }

    User provideUser(){
        return AppPreferences.getUser();
    }
}
