/*
 * Lets a component fill a GroupActivity's injected members through one inject call.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GroupActivity;

public interface GroupInjector {

    void inject(GroupActivity activity);
}
