/*
 * Declares the hook that fills a DeviceFuelCalculationActivity's injected dependencies.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceFuelCalculationActivity;

public interface DeviceFuelCalculationActivityInjector {

    void inject(DeviceFuelCalculationActivity activity);
}
