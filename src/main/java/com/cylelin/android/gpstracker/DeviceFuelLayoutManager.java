/*
 * A LinearLayoutManager kept with a reference to DeviceFuelCalculationActivity whose b() override
 * always returns false.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class DeviceFuelLayoutManager extends LinearLayoutManager {
  final DeviceFuelCalculationActivity activity;

  DeviceFuelLayoutManager(DeviceFuelCalculationActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
