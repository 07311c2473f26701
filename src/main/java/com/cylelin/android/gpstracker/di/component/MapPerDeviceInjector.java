/*
 * Declares one entry point for injecting into a MapPerDeviceActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.MapPerDeviceActivity;

public interface MapPerDeviceInjector {

    void inject(MapPerDeviceActivity activity);
}
