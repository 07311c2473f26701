/*
 * Interface with one inject method that takes a DeviceChartActivity instance.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceChartActivity;

public interface DeviceChartActivityInjector {
  void inject(DeviceChartActivity deviceChartActivity);
}
