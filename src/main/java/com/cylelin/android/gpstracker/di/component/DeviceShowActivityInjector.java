/*
 * Declares the hook that fills a DeviceShowActivity's injected dependencies.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceShowActivity;

public interface DeviceShowActivityInjector {

    void inject(DeviceShowActivity activity);
}
