/*
 * Contract whose implementer injects the dependencies of a ReportActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.ReportActivity;

public interface ReportInjector {
    void inject(ReportActivity activity);
}
