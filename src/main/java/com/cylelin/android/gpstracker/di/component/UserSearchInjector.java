/*
 * Declares a single inject method taking a UserSearchActivity, for components to implement.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserSearchActivity;

public interface UserSearchInjector {

    void inject(UserSearchActivity userSearchActivity);
}
