/*
 * Supplies a LoginActivity with a LoginPresenter, a Gson, a User and an AppStates. The Builder
 * takes a required AppComponent and an optional StateModule and NotifierModule. The component then
 * builds a LoginRequest provider over an ApiService lookup and a LoginPresenter provider over that
 * request provider, each memoized per component. inject reads the providers and hands the values
 * to the activity's members-injector helpers.
 */
package com.cylelin.android.gpstracker.di.component;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.LoginActivity;
import com.cylelin.android.gpstracker.LoginActivityMembersInjector;
import com.cylelin.android.gpstracker.di.AlarmFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.NotifierFactory;
import com.cylelin.android.gpstracker.di.NotifierModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.LoginPresenter;
import com.cylelin.android.gpstracker.repository.LoginRequest;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Builds the providers needed by LoginActivity and injects them into it. */
public final class LoginActivityComponent implements LoginActivityInjector {
    /**
     * Used only for the Gson lookup in inject; ApiServiceProvider keeps its own reference taken
     * from the builder.
     */
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private ApiServiceProvider apiServiceProvider;
    private Provider<LoginRequest> notifierDataSourceProvider;
    private Provider<LoginPresenter> notifierRepositoryProvider;

    private LoginActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The LoginRequest provider must be built before the LoginPresenter provider that is handed
     * it, and both draw on the NotifierModule. DoubleCheck keeps one instance of each per
     * component.
     */
    private void initialize(Builder builder) {
        userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));
        appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        notifierDataSourceProvider = DoubleCheck.provider(NotifierFactory.create(builder.notifierModule, apiServiceProvider));
        notifierRepositoryProvider = DoubleCheck.provider(AlarmFactory.create(builder.notifierModule, notifierDataSourceProvider));
        appComponent = builder.appComponent;
    }

    /**
     * The presenter is set first and the Gson second, so a null Gson throws a NullPointerException
     * after only the presenter is assigned. The user and app states are then left unset.
     */
    private LoginActivity injectLoginActivity(LoginActivity activity) {
        LoginActivityMembersInjector.injectPresenter(activity, notifierRepositoryProvider.get());
        Gson gson = appComponent.getPreferences();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
        LoginActivityMembersInjector.injectGson(activity, gson);
        LoginActivityMembersInjector.injectUser(activity, userProvider.get());
        LoginActivityMembersInjector.injectAppStates(activity, appStatesProvider.get());
        return activity;
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    /**
     * Calls back into the AppComponent on every get and rejects a null ApiService; caching happens
     * only in the DoubleCheck-wrapped providers that consume it.
     */
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            ApiService apiService = appComponent.getApiService();
            Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
            return apiService;
        }
    }

    public static final class Builder {
        private StateModule stateModule;
        private NotifierModule notifierModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Records the required AppComponent; null throws at once.
         */
        public Builder initialize(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * addModule is overloaded, and the argument's static type decides whether the StateModule
         * or the NotifierModule field is filled. A null argument throws at once.
         */
        public Builder addModule(StateModule stateModule) {
            Preconditions.checkNotNull(stateModule);
            this.stateModule = stateModule;
            return this;
        }

        public Builder addModule(NotifierModule notifierModule) {
            Preconditions.checkNotNull(notifierModule);
            this.notifierModule = notifierModule;
            return this;
        }

        /**
         * Fills any missing module with a new default and throws IllegalStateException when
         * initialize was never called. The result is typed as the LoginActivityInjector interface.
         */
        public LoginActivityInjector build() {
            if (stateModule == null) {
                stateModule = new StateModule();
            }
            if (notifierModule == null) {
                notifierModule = new NotifierModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new LoginActivityComponent(this);
        }
    }
}
