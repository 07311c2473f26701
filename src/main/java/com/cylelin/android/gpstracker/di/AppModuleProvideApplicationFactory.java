/*
 * Exposes AppModule.provideApplication as a Dagger Factory that returns the application the module
 * stores.
 */
package com.cylelin.android.gpstracker.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public AppModuleProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        Application provided = module.provideApplication();
        // The module returns what its constructor received, so an AppModule built with a null
        // application fails here with NullPointerException.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static AppModuleProvideApplicationFactory create(AppModule module) {
        return new AppModuleProvideApplicationFactory(module);
    }
}
