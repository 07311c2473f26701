/*
 * Declares two injection entry points on one contract, one for FuelCalculationActivity and one for
 * ServerActivity, so a single implementer fills both screens.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.FuelCalculationActivity;
import com.cylelin.android.gpstracker.ServerActivity;

public interface FuelServerInjector {
    void injectFuelCalculationActivity(FuelCalculationActivity activity);

    void injectServerActivity(ServerActivity activity);
}
