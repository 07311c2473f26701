/*
 * Exposes four no-argument getters for the application object, a Gson instance, the ApiService and
 * an AuthTokenInterceptor.
 */
package com.cylelin.android.gpstracker.di.component;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.di.interceptor.AuthTokenInterceptor;
import com.cylelin.android.gpstracker.network.ApiService;

public interface AppComponent {
    GPSTrackerApplication getApplication();
    Gson getPreferences();
    ApiService getApiService();

    /**
     * Despite its name, this getter's return type is AuthTokenInterceptor.
     */
    AuthTokenInterceptor getDataComponent();
}
