/*
 * Lets a component fill a MapAllDevicesActivity's injected members through one inject call.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.MapAllDevicesActivity;

public interface MapAllDevicesInjector {

    void inject(MapAllDevicesActivity activity);
}
