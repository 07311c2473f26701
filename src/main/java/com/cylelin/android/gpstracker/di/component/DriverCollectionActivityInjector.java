/*
 * Declares the hook that fills a DriverCollectionActivity's injected dependencies.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DriverCollectionActivity;

public interface DriverCollectionActivityInjector {

    void inject(DriverCollectionActivity activity);
}
