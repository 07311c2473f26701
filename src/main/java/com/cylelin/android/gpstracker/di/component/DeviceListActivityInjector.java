/*
 * Interface with two entry points: inject for a DeviceCollectionActivity and injectStateWise for a
 * DeviceStateWiseCollectionActivity. An implementor must provide both.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceCollectionActivity;
import com.cylelin.android.gpstracker.DeviceStateWiseCollectionActivity;

public interface DeviceListActivityInjector {
  void inject(DeviceCollectionActivity deviceCollectionActivity);
  void injectStateWise(DeviceStateWiseCollectionActivity deviceStateWiseCollectionActivity);
}
