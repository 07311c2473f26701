/*
 * Declares the hook that fills a DeviceSearchActivity's injected dependencies.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceSearchActivity;

public interface DeviceSearchActivityInjector {

    void inject(DeviceSearchActivity activity);
}
