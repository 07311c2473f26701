package com.cylelin.android.gpstracker.di.component;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.GroupCollectionActivity;
import com.cylelin.android.gpstracker.GroupCollectionActivityMembersInjector;
import com.cylelin.android.gpstracker.data.AlertDataSource;
import com.cylelin.android.gpstracker.data.ApiDataSource;
import com.cylelin.android.gpstracker.data.DeviceDataSource;
import com.cylelin.android.gpstracker.data.ListenerDataSource;
import com.cylelin.android.gpstracker.data.LocationDataSource;
import com.cylelin.android.gpstracker.data.ReportDataSource;
import com.cylelin.android.gpstracker.data.SettingsDataSource;
import com.cylelin.android.gpstracker.data.TrackerDataSource;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.AlertPresenterFactory;
import com.cylelin.android.gpstracker.di.ApiClientFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppSettingsFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.ListenerFactory;
import com.cylelin.android.gpstracker.di.ListenerModule;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.PresenterFactory;
import com.cylelin.android.gpstracker.di.ReceiverFactory;
import com.cylelin.android.gpstracker.di.ReportModule;
import com.cylelin.android.gpstracker.di.ReportRequestFactory;
import com.cylelin.android.gpstracker.di.ReportUseCaseFactory;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.SettingsRepositoryFactory;
import com.cylelin.android.gpstracker.di.SettingsUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackerFactory;
import com.cylelin.android.gpstracker.di.TrackerModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.domain.repository.AlertRepository;
import com.cylelin.android.gpstracker.domain.repository.ApiRepository;
import com.cylelin.android.gpstracker.domain.repository.DeviceRepository;
import com.cylelin.android.gpstracker.domain.repository.ListenerRepository;
import com.cylelin.android.gpstracker.domain.repository.LocationRepository;
import com.cylelin.android.gpstracker.domain.repository.ReportRepository;
import com.cylelin.android.gpstracker.domain.repository.SettingsRepository;
import com.cylelin.android.gpstracker.domain.repository.TrackerRepository;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Builds the providers needed by GroupCollectionActivity and injects them into it. */
public final class GroupCollectionComponent implements GroupCollectionInjector {
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private ApiServiceProvider apiServiceProvider;
    private Provider<ListenerDataSource> listenerDataSourceProvider;
    private Provider<ListenerRepository> listenerRepositoryProvider;
    private Provider<TrackerDataSource> trackerDataSourceProvider;
    private Provider<TrackerRepository> trackerRepositoryProvider;
    private Provider<AlertDataSource> alertDataSourceProvider;
    private Provider<AlertRepository> alertRepositoryProvider;
    private Provider<ReportDataSource> reportDataSourceProvider;
    private Provider<ReportRepository> reportRepositoryProvider;
    private Provider<ApiDataSource> apiDataSourceProvider;
    private Provider<ApiRepository> apiRepositoryProvider;
    private Provider<SettingsDataSource> settingsDataSourceProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<DeviceDataSource> deviceDataSourceProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<LocationDataSource> locationDataSourceProvider;
    private Provider<LocationRepository> locationRepositoryProvider;

    private GroupCollectionComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));
        appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        listenerDataSourceProvider = DoubleCheck.provider(ListenerFactory.create(builder.listenerModule, apiServiceProvider));
        listenerRepositoryProvider = DoubleCheck.provider(PresenterFactory.create(builder.listenerModule, listenerDataSourceProvider));
        trackerDataSourceProvider = DoubleCheck.provider(TrackerFactory.create(builder.trackerModule, apiServiceProvider));
        trackerRepositoryProvider = DoubleCheck.provider(ReceiverFactory.create(builder.trackerModule, trackerDataSourceProvider));
        alertDataSourceProvider = DoubleCheck.provider(ApiClientFactory.create(builder.alertModule, apiServiceProvider));
        alertRepositoryProvider = DoubleCheck.provider(AlertPresenterFactory.create(builder.alertModule, alertDataSourceProvider));
        reportDataSourceProvider = DoubleCheck.provider(ReportRequestFactory.create(builder.reportModule, apiServiceProvider));
        reportRepositoryProvider = DoubleCheck.provider(ReportUseCaseFactory.create(builder.reportModule, reportDataSourceProvider));
        apiDataSourceProvider = DoubleCheck.provider(ApiRepositoryModuleProvideDataSourceFactory.create(builder.apiRepositoryModule, apiServiceProvider));
        apiRepositoryProvider = DoubleCheck.provider(ApiRepositoryModuleProvideRepositoryFactory.create(builder.apiRepositoryModule, apiDataSourceProvider));
        settingsDataSourceProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(builder.settingsModule, apiServiceProvider));
        settingsRepositoryProvider = DoubleCheck.provider(SettingsUseCaseFactory.create(builder.settingsModule, settingsDataSourceProvider));
        deviceDataSourceProvider = DoubleCheck.provider(DeviceRepositoryModuleProvideDataSourceFactory.create(builder.deviceRepositoryModule, apiServiceProvider));
        deviceRepositoryProvider = DoubleCheck.provider(DeviceRepositoryModuleProvideRepositoryFactory.create(builder.deviceRepositoryModule, deviceDataSourceProvider));
        locationDataSourceProvider = DoubleCheck.provider(ApiRepositoryFactory.create(builder.locationRepositoryModule, apiServiceProvider));
        locationRepositoryProvider = DoubleCheck.provider(AppSettingsFactory.create(builder.locationRepositoryModule, locationDataSourceProvider));
        appComponent = builder.appComponent;
    }

    private GroupCollectionActivity injectGroupCollectionActivity(GroupCollectionActivity activity) {
        GroupCollectionActivityMembersInjector.injectListenerRepository(activity, listenerRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectTrackerRepository(activity, trackerRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectAlertRepository(activity, alertRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectReportRepository(activity, reportRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectApiRepository(activity, apiRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectSettingsRepository(activity, settingsRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectDeviceRepository(activity, deviceRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectLocationRepository(activity, locationRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectUser(activity, userProvider.get());
        Gson gson = appComponent.getGson();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
        GroupCollectionActivityMembersInjector.injectGson(activity, gson);
        GroupCollectionActivityMembersInjector.injectAppStates(activity, appStatesProvider.get());
        return activity;
    }

    @Override
    public void inject(GroupCollectionActivity activity) {
        injectGroupCollectionActivity(activity);
    }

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
        private ListenerModule listenerModule;
        private TrackerModule trackerModule;
        private AlertModule alertModule;
        private ReportModule reportModule;
        private ApiRepositoryModule apiRepositoryModule;
        private SettingsModule settingsModule;
        private DeviceRepositoryModule deviceRepositoryModule;
        private LocationRepositoryModule locationRepositoryModule;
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

        public Builder listenerModule(ListenerModule listenerModule) {
            Preconditions.checkNotNull(listenerModule);
            this.listenerModule = listenerModule;
            return this;
        }

        public Builder trackerModule(TrackerModule trackerModule) {
            Preconditions.checkNotNull(trackerModule);
            this.trackerModule = trackerModule;
            return this;
        }

        public Builder apiRepositoryModule(ApiRepositoryModule apiRepositoryModule) {
            Preconditions.checkNotNull(apiRepositoryModule);
            this.apiRepositoryModule = apiRepositoryModule;
            return this;
        }

        public Builder deviceRepositoryModule(DeviceRepositoryModule deviceRepositoryModule) {
            Preconditions.checkNotNull(deviceRepositoryModule);
            this.deviceRepositoryModule = deviceRepositoryModule;
            return this;
        }

        public Builder locationRepositoryModule(LocationRepositoryModule locationRepositoryModule) {
            Preconditions.checkNotNull(locationRepositoryModule);
            this.locationRepositoryModule = locationRepositoryModule;
            return this;
        }

        public Builder settingsModule(SettingsModule settingsModule) {
            Preconditions.checkNotNull(settingsModule);
            this.settingsModule = settingsModule;
            return this;
        }

        public Builder reportModule(ReportModule reportModule) {
            Preconditions.checkNotNull(reportModule);
            this.reportModule = reportModule;
            return this;
        }

        public GroupCollectionInjector build() {
            if (stateModule == null) {
                stateModule = new StateModule();
            }
            if (listenerModule == null) {
                listenerModule = new ListenerModule();
            }
            if (trackerModule == null) {
                trackerModule = new TrackerModule();
            }
            if (alertModule == null) {
                alertModule = new AlertModule();
            }
            if (reportModule == null) {
                reportModule = new ReportModule();
            }
            if (apiRepositoryModule == null) {
                apiRepositoryModule = new ApiRepositoryModule();
            }
            if (settingsModule == null) {
                settingsModule = new SettingsModule();
            }
            if (deviceRepositoryModule == null) {
                deviceRepositoryModule = new DeviceRepositoryModule();
            }
            if (locationRepositoryModule == null) {
                locationRepositoryModule = new LocationRepositoryModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new GroupCollectionComponent(this);
        }
    }
}
