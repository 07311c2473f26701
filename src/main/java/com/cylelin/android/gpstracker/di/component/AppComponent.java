package com.cylelin.android.gpstracker.di.component;

import c.d.c.q_2;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.di.interceptor.AuthTokenInterceptor;
import com.cylelin.android.gpstracker.network.ApiService;

public interface AppComponent {
    GPSTrackerApplication getApplication();
    q_2 getPreferences();
    ApiService getApiService();

    AuthTokenInterceptor getDataComponent();
}
