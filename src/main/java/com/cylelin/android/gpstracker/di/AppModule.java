/*
 * Holds one GPSTrackerApplication given at construction and hands out that same object, both as a
 * plain Application and as its own subclass type.
 */
package com.cylelin.android.gpstracker.di;

import android.app.Application;

import com.cylelin.android.gpstracker.GPSTrackerApplication;

public class AppModule {
    private final GPSTrackerApplication application;

    public AppModule(GPSTrackerApplication application) {
        this.application = application;
    }


    public Application provideApplication() {
        return application;

    }

    public GPSTrackerApplication provideGPSTrackerApplication() {
        return application;

    }
}
