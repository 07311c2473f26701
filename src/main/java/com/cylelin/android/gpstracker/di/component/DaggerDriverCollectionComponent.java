/*
 * Dagger component that fills a DriverCollectionActivity with a DriverListPresenter, a
 * DriverPresenter, a User, a Gson and AppStates. The Builder requires an AppComponent and creates
 * a default StateModule, ReportModule2 or AccountModule for any that are not supplied. initialize
 * wires two chains from one shared ApiService provider: ReportModule2 turns it into a
 * DriversRequest and then a DriverListPresenter, and AccountModule turns it into a DriverRequest
 * and then a DriverPresenter. Every provider except the ApiService one is wrapped in DoubleCheck,
 * so one component hands the same instances to every activity it injects.
 */
package com.cylelin.android.gpstracker.di.component;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.DriverCollectionActivity;
import com.cylelin.android.gpstracker.DriverCollectionActivityMembersInjector;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.di.AccountModule;
import com.cylelin.android.gpstracker.di.AccountPresenterFactory;
import com.cylelin.android.gpstracker.di.AccountRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.ReportUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.DriverRequest;
import com.cylelin.android.gpstracker.repository.DriversRequest;

import dagger.internal.Preconditions;

public final class DaggerDriverCollectionComponent implements DriverCollectionActivityInjector {
    private AppComponent appComponent;
    private javax.inject.Provider<AppStates> appStatesProvider;
    /**
     * These provider names do not follow their types: deviceProvider yields a DriverRequest,
     * deviceRepositoryProvider a DriverPresenter, and networkApiProvider a DriversRequest, so go
     * by the generic type.
     */
    private javax.inject.Provider<DriverRequest> deviceProvider;
    private javax.inject.Provider<DriverPresenter> deviceRepositoryProvider;
    private javax.inject.Provider<DriversRequest> networkApiProvider;
    private NetworkApiProvider networkProvider;
    private javax.inject.Provider<DriverListPresenter> driverRepositoryProvider;
    private javax.inject.Provider<User> userProvider;

    /**
     * Fetches the ApiService from the AppComponent on each get without caching, and throws
     * NullPointerException if it is null.
     */
    private static class NetworkApiProvider implements javax.inject.Provider<ApiService> {
        private final AppComponent appComponent;

        NetworkApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            ApiService apiService = this.appComponent.getApiService();
            Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
            return apiService;
        }
    }

    public static final class Builder {
        private AccountModule accountModule;
        private AppComponent appComponent;
        private ReportModule2 reportModule;
        private StateModule stateModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public Builder accountModule(AccountModule accountModule) {
            Preconditions.checkNotNull(accountModule);
            this.accountModule = accountModule;
            return this;
        }

        public Builder stateModule(StateModule stateModule) {
            Preconditions.checkNotNull(stateModule);
            this.stateModule = stateModule;
            return this;
        }

        /**
         * The setter is named reportModule2 while the field is reportModule; both hold a
         * ReportModule2.
         */
        public Builder reportModule2(ReportModule2 reportModule) {
            Preconditions.checkNotNull(reportModule);
            this.reportModule = reportModule;
            return this;
        }

        /**
         * Defaults are filled in before the AppComponent check, so only a missing AppComponent can
         * make build fail.
         */
        public DriverCollectionActivityInjector build() {
            if (this.stateModule == null) {
                this.stateModule = new StateModule();
            }
            if (this.reportModule == null) {
                this.reportModule = new ReportModule2();
            }
            if (this.accountModule == null) {
                this.accountModule = new AccountModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDriverCollectionComponent(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerDriverCollectionComponent(Builder builder) {
        initialize(builder);
    }

    private void initialize(Builder builder) {
        this.userProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.stateModule));
        this.appStatesProvider = dagger.internal.DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
        this.networkProvider = new NetworkApiProvider(builder.appComponent);
        // The DriversRequest provider is built from reportModule and the shared networkProvider.
        // It must exist before the next line, which takes it to build the DriverListPresenter
        // provider.
        this.networkApiProvider = dagger.internal.DoubleCheck.provider(DeviceRepositoryFactory.create(builder.reportModule, this.networkProvider));
        this.driverRepositoryProvider = dagger.internal.DoubleCheck.provider(ReportUseCaseFactory.create(builder.reportModule, this.networkApiProvider));
        // The account chain shares only networkProvider with the report chain. Each request
        // provider must still come before the presenter provider that uses it.
        this.deviceProvider = dagger.internal.DoubleCheck.provider(AccountRepositoryFactory.create(builder.accountModule, this.networkProvider));
        this.deviceRepositoryProvider = dagger.internal.DoubleCheck.provider(AccountPresenterFactory.create(builder.accountModule, this.deviceProvider));
        // The field is set last because initialize reads builder.appComponent directly. The field
        // itself is read only during injection, to obtain the Gson.
        this.appComponent = builder.appComponent;
    }

    /**
     * Thanks to DoubleCheck, the presenters, user and app states are created on the first
     * injection, not when the component is built, and later injections reuse them.
     */
    private DriverCollectionActivity injectDriverCollectionActivity(DriverCollectionActivity driverCollectionActivity) {
        DriverCollectionActivityMembersInjector.injectDriverListPresenter(driverCollectionActivity, this.driverRepositoryProvider.get());
        DriverCollectionActivityMembersInjector.injectDriverPresenter(driverCollectionActivity, this.deviceRepositoryProvider.get());
        DriverCollectionActivityMembersInjector.injectUser(driverCollectionActivity, this.userProvider.get());
        // If the Gson is null, the injection stops after the presenters and the user are set, but
        // before the data manager and the app state are set.
        Gson preferences = this.appComponent.getPreferences();
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        DriverCollectionActivityMembersInjector.injectDataManager(driverCollectionActivity, preferences);
        DriverCollectionActivityMembersInjector.injectAppState(driverCollectionActivity, this.appStatesProvider.get());
        return driverCollectionActivity;
    }

    @Override
    public void inject(DriverCollectionActivity driverCollectionActivity) {
        injectDriverCollectionActivity(driverCollectionActivity);
    }
}
