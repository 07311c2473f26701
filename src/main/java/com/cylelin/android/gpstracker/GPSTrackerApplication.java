package com.cylelin.android.gpstracker;

import android.app.Application;

import com.cylelin.android.gpstracker.utils.EmailValidator;
import com.mobsandgeeks.saripaar.Validator;
import com.pixplicity.easyprefs.library.Prefs;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;

import io.github.inflationx.viewpump.ViewPump;

import com.cylelin.android.gpstracker.di.AppModule;
import com.cylelin.android.gpstracker.di.NetworkModule;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.AppComponentImpl;

public class GPSTrackerApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        new Prefs.Builder()
                .setContext(this)
                .setMode(MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        Fetch.Impl.setDefaultInstanceConfiguration(new FetchConfiguration.Builder(this).build());
        ViewPump.init(ViewPump.builder().build());
        Validator.registerAnnotation(EmailValidator.class);
        appComponent = AppComponentImpl.builder()
                .setAppModule(new AppModule(this))
                .setNetworkModule(new NetworkModule())
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
