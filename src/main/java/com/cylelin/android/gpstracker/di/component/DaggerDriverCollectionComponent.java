package com.cylelin.android.gpstracker.di.component;

import c.d.c.q_2;

import com.cylelin.android.gpstracker.DriverCollectionActivity;
import com.cylelin.android.gpstracker.DriverCollectionActivityMembersInjector;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.di.AccountModule;
import com.cylelin.android.gpstracker.di.AccountPresenterFactory;
import com.cylelin.android.gpstracker.di.AccountRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.ReportModule;
import com.cylelin.android.gpstracker.di.ReportUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.DriverRequest;
import com.cylelin.android.gpstracker.repository.DriversRequest;

import e.a.d_2;

public final class DaggerDriverCollectionComponent implements DriverCollectionActivityInjector {
    private AppComponent appComponent;
    private j.a.a_2<AppStates> appStatesProvider;
    private j.a.a_2<DriverRequest> deviceProvider;
    private j.a.a_2<DriverPresenter> deviceRepositoryProvider;
    private j.a.a_2<DriversRequest> networkApiProvider;
    private NetworkApiProvider networkProvider;
    private j.a.a_2<DriverListPresenter> driverRepositoryProvider;
    private j.a.a_2<User> userProvider;

    private static class NetworkApiProvider implements j.a.a_2<ApiService> {
        private final AppComponent appComponent;

        NetworkApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            ApiService apiService = this.appComponent.getApiService();
            d_2.a(apiService, "Cannot return null from a non-@Nullable component method");
            return apiService;
        }
    }

    public static final class Builder {
        private AccountModule accountModule;
        private AppComponent appComponent;
        private ReportModule reportModule;
        private StateModule stateModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            d_2.a(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public Builder accountModule(AccountModule accountModule) {
            d_2.a(accountModule);
            this.accountModule = accountModule;
            return this;
        }

        public Builder stateModule(StateModule stateModule) {
            d_2.a(stateModule);
            this.stateModule = stateModule;
            return this;
        }

        public Builder reportModule(ReportModule reportModule) {
            d_2.a(reportModule);
            this.reportModule = reportModule;
            return this;
        }

        public DriverCollectionActivityInjector build() {
            if (this.stateModule == null) {
                this.stateModule = new StateModule();
            }
            if (this.reportModule == null) {
                this.reportModule = new ReportModule();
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
        this.userProvider = e.a.a_2.a(UserFactory.create(builder.stateModule));
        this.appStatesProvider = e.a.a_2.a(AppStatesFactory.create(builder.stateModule));
        this.networkProvider = new NetworkApiProvider(builder.appComponent);
        this.networkApiProvider = e.a.a_2.a(DeviceRepositoryFactory.create(builder.reportModule, this.networkProvider));
        this.driverRepositoryProvider = e.a.a_2.a(ReportUseCaseFactory.create(builder.reportModule, this.networkApiProvider));
        this.deviceProvider = e.a.a_2.a(AccountRepositoryFactory.create(builder.accountModule, this.networkProvider));
        this.deviceRepositoryProvider = e.a.a_2.a(AccountPresenterFactory.create(builder.accountModule, this.deviceProvider));
        this.appComponent = builder.appComponent;
    }

    private DriverCollectionActivity injectDriverCollectionActivity(DriverCollectionActivity driverCollectionActivity) {
        DriverCollectionActivityMembersInjector.injectDriverListPresenter(driverCollectionActivity, this.driverRepositoryProvider.get());
        DriverCollectionActivityMembersInjector.injectDriverPresenter(driverCollectionActivity, this.deviceRepositoryProvider.get());
        DriverCollectionActivityMembersInjector.injectUser(driverCollectionActivity, this.userProvider.get());
        q_2 preferences = this.appComponent.getPreferences();
        d_2.a(preferences, "Cannot return null from a non-@Nullable component method");
        DriverCollectionActivityMembersInjector.injectDataManager(driverCollectionActivity, preferences);
        DriverCollectionActivityMembersInjector.injectAppState(driverCollectionActivity, this.appStatesProvider.get());
        return driverCollectionActivity;
    }

    @Override
    public void inject(DriverCollectionActivity driverCollectionActivity) {
        injectDriverCollectionActivity(driverCollectionActivity);
    }
}
