/*
 * Assembles memoized providers for one screen and pushes their values into a
 * GeofenceCollectionActivity. A Builder collects a required AppComponent and three optional
 * modules plus a StateModule, filling in new instances for any module left unset. The private
 * constructor then wires the providers so that each presenter provider draws on its request
 * provider. Each request provider in turn draws on the ApiService fetched from the AppComponent.
 * inject reads every provider and hands each value to the activity's injector helpers, together
 * with a Gson taken from the AppComponent. Providers are built once per component, so repeated
 * inject calls on the same component receive the same instances.
 */
package com.cylelin.android.gpstracker.di.component;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.GeofenceCollectionActivity;
import com.cylelin.android.gpstracker.GeofenceCollectionActivityInjector;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.AlertPresenterFactory;
import com.cylelin.android.gpstracker.di.ApiClientFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.ControllerFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.RequestFactory;
import com.cylelin.android.gpstracker.di.RequestModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofencePresenter;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;
import com.cylelin.android.gpstracker.repository.GeofenceRequest;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Builds the providers needed by GeofenceCollectionActivity and injects them into it. */
public final class GeofenceCollectionComponent implements GeofenceCollectionInjector {
    /**
     * Kept so inject can ask it for the Gson on every call; it is assigned last in initialize,
     * after ApiServiceProvider has taken its own reference from the builder.
     */
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    /**
     * Not wrapped in DoubleCheck, so each get goes back to the AppComponent; caching happens only
     * in the request providers built over it.
     */
    private ApiServiceProvider apiServiceProvider;
    /**
     * Paired with alertRepositoryProvider: this provider yields the GeofencesRequest from which
     * the GeofenceListPresenter is built, and the next two pairs follow the same
     * request-then-presenter shape.
     */
    private Provider<GeofencesRequest> alertDataSourceProvider;
    private Provider<GeofenceListPresenter> alertRepositoryProvider;
    private Provider<GeofenceRequest> requestDataSourceProvider;
    private Provider<GeofencePresenter> requestRepositoryProvider;
    private Provider<CalendarsRequest> profileDataSourceProvider;
    private Provider<CalendarPresenter> profileRepositoryProvider;

    private GeofenceCollectionComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters within each pair: a request provider must exist before the presenter provider
     * that is handed it. DoubleCheck makes each binding a single instance per component, so two
     * inject calls on one component give both activities the same GeofenceListPresenter.
     */
    private void initialize(Builder builder) {
        // User and AppStates both come from the same StateModule, which build guarantees is
        // non-null.
        userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));
        appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        alertDataSourceProvider = DoubleCheck.provider(ApiClientFactory.create(builder.alertModule, apiServiceProvider));
        alertRepositoryProvider = DoubleCheck.provider(AlertPresenterFactory.create(builder.alertModule, alertDataSourceProvider));
        requestDataSourceProvider = DoubleCheck.provider(RequestFactory.create(builder.requestModule, apiServiceProvider));
        requestRepositoryProvider = DoubleCheck.provider(ControllerFactory.create(builder.requestModule, requestDataSourceProvider));
        profileDataSourceProvider = DoubleCheck.provider(ProfileRepositoryModuleProvideDataSourceFactory.create(builder.profileRepositoryModule, apiServiceProvider));
        profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryModuleProvideRepositoryFactory.create(builder.profileRepositoryModule, profileDataSourceProvider));
        appComponent = builder.appComponent;
    }

    /**
     * The first get on each provider creates its value and later calls reuse it. A null Gson from
     * the AppComponent makes checkNotNull throw a NullPointerException after the three presenters
     * and the user are already set, leaving app states unset.
     */
    private GeofenceCollectionActivity injectGeofenceCollectionActivity(GeofenceCollectionActivity activity) {
        GeofenceCollectionActivityInjector.injectAlertRepository(activity, alertRepositoryProvider.get());
        GeofenceCollectionActivityInjector.injectRequestRepository(activity, requestRepositoryProvider.get());
        GeofenceCollectionActivityInjector.injectProfileRepository(activity, profileRepositoryProvider.get());
        GeofenceCollectionActivityInjector.injectUser(activity, userProvider.get());
        Gson gson = appComponent.getPreferences();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
        GeofenceCollectionActivityInjector.injectGson(activity, gson);
        GeofenceCollectionActivityInjector.injectAppStates(activity, appStatesProvider.get());
        return activity;
    }

    @Override
    public void inject(GeofenceCollectionActivity activity) {
        injectGeofenceCollectionActivity(activity);
    }

    /**
     * Adapts the AppComponent's getApiService into a Provider the factories can accept; each get
     * calls through and rejects a null result with a NullPointerException.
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

    /**
     * Every setter rejects null at once, and setters may be called in any order or more than once,
     * with the last value winning.
     */
    public static final class Builder {
        private StateModule stateModule;
        private AlertModule alertModule;
        private RequestModule requestModule;
        private ProfileRepositoryModule profileRepositoryModule;
        private AppComponent appComponent;

        private Builder() {}

        public Builder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public Builder stateModule(StateModule stateModule) {
            Preconditions.checkNotNull(stateModule);
            this.stateModule = stateModule;
            return this;
        }

        public Builder alertModule(AlertModule alertModule) {
            Preconditions.checkNotNull(alertModule);
            this.alertModule = alertModule;
            return this;
        }

        public Builder requestModule(RequestModule requestModule) {
            Preconditions.checkNotNull(requestModule);
            this.requestModule = requestModule;
            return this;
        }

        public Builder profileRepositoryModule(ProfileRepositoryModule profileRepositoryModule) {
            Preconditions.checkNotNull(profileRepositoryModule);
            this.profileRepositoryModule = profileRepositoryModule;
            return this;
        }

        /**
         * Only the AppComponent is required. Each missing module is replaced by a fresh default
         * that stays stored in the builder, and a missing AppComponent throws
         * IllegalStateException naming that class. Each call builds a new component with its own
         * providers.
         */
        public GeofenceCollectionInjector build() {
            if (stateModule == null) {
                stateModule = new StateModule();
            }
            if (alertModule == null) {
                alertModule = new AlertModule();
            }
            if (requestModule == null) {
                requestModule = new RequestModule();
            }
            if (profileRepositoryModule == null) {
                profileRepositoryModule = new ProfileRepositoryModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new GeofenceCollectionComponent(this);
        }
    }
}
