/*
 * Declares a single inject method taking a DashboardActivity, for components to implement.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DashboardActivity;

public interface DashboardInjector {

    void inject(DashboardActivity dashboardActivity);
}
