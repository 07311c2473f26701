/*
 * Contract whose implementer injects the dependencies of a NotificationCollectionActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.NotificationCollectionActivity;

public interface NotificationCollectionInjector {
    void inject(NotificationCollectionActivity activity);
}
