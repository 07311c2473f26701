/*
 * Declares the hook through which a DeviceActivity receives its injected dependencies.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceActivity;

public interface DeviceActivityInjector {

    void inject(DeviceActivity activity);
}
