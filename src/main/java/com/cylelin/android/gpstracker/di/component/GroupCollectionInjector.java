/*
 * Lets a component fill a GroupCollectionActivity's injected members through one inject call.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GroupCollectionActivity;

public interface GroupCollectionInjector {

    void inject(GroupCollectionActivity activity);
}
