/*
 * Returned by DeviceGenericUpdatesActivityComponent's builder; its one method injects a
 * DeviceGenericUpdatesActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceGenericUpdatesActivity;

public interface DeviceGenericUpdatesActivityInjector {
  void inject(DeviceGenericUpdatesActivity deviceGenericUpdatesActivity);
}
