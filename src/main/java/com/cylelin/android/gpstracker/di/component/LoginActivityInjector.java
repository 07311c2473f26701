/*
 * Lets a component fill a LoginActivity's injected members through one inject call.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.LoginActivity;

public interface LoginActivityInjector {

    void inject(LoginActivity activity);
}
