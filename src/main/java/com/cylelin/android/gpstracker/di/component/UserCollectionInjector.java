/*
 * Declares a single inject method taking a UserCollectionActivity, for components to implement.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserCollectionActivity;

public interface UserCollectionInjector {

    void inject(UserCollectionActivity userCollectionActivity);
}
