/*
 * Declares one inject method that accepts a GroupSelectActivity instance.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GroupSelectActivity;

public interface GroupSelectInjector {
    void inject(GroupSelectActivity fragment);
}
