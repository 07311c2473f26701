/*
 * Wraps an ApiService in a LoginRequest, and a LoginRequest in a LoginPresenter. NotifierFactory
 * and AlarmFactory call these two methods.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.LoginPresenter;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.LoginRequest;

public class NotifierModule {

    public LoginRequest provideNotifier(ApiService service) {
        return new LoginRequest(service);
    }

    /**
     * Accepts the type provideNotifier returns and builds a new presenter on each call.
     */
    public LoginPresenter provideAlarm(LoginRequest service) {
        return new LoginPresenter(service);
    }
}
