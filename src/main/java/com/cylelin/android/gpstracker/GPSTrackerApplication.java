package com.cylelin.android.gpstracker;

import android.app.Application;

import com.cylelin.android.gpstracker.di.AppModule;
import com.cylelin.android.gpstracker.di.NetworkModule;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.AppComponentImpl;

public class GPSTrackerApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = AppComponentImpl.builder()
                .setAppModule(new AppModule(this))
                .setNetworkModule(new NetworkModule())
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
