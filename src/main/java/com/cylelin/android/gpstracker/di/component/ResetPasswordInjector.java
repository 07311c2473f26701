/*
 * Contract whose implementer injects the dependencies of a ResetPasswordActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.ResetPasswordActivity;

public interface ResetPasswordInjector {
    void inject(ResetPasswordActivity activity);
}
