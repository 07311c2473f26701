/*
 * Declares a single inject method taking a UserShowActivity, for components to implement.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserShowActivity;

public interface UserShowInjector {

    void inject(UserShowActivity userShowActivity);
}
