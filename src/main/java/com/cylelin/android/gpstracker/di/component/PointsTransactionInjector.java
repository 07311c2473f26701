/*
 * Contract whose implementer injects the dependencies of a PointsTransactionActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.PointsTransactionActivity;

public interface PointsTransactionInjector {
    void inject(PointsTransactionActivity activity);
}
