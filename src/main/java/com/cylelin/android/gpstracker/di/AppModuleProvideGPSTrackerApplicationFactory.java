/*
 * Exposes AppModule.provideGPSTrackerApplication as a Dagger Factory; every get() yields the same
 * application object the module was built with, typed as GPSTrackerApplication.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.GPSTrackerApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideGPSTrackerApplicationFactory implements Factory<GPSTrackerApplication> {
    private final AppModule module;

    public AppModuleProvideGPSTrackerApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public GPSTrackerApplication get() {
        GPSTrackerApplication provided = module.provideGPSTrackerApplication();
        // A module constructed with null makes this check throw NullPointerException rather than
        // return null.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static AppModuleProvideGPSTrackerApplicationFactory create(AppModule module) {
        return new AppModuleProvideGPSTrackerApplicationFactory(module);
    }
}
