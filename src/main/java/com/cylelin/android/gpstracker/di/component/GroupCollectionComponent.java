/*
 * Wires eight presenters, a User, an AppStates and a Gson into a GroupCollectionActivity. A
 * Builder gathers one required AppComponent and nine modules, each defaulted when absent.
 * initialize builds, for each of eight modules, a request provider over a shared ApiService
 * provider and a presenter provider over that request provider, all memoized per component. The
 * ninth module, StateModule, supplies the User and AppStates. inject reads each provider and
 * passes the values to the activity's members-injector helpers. The ApiService is looked up from
 * the AppComponent only through ApiServiceProvider.get, which initialize itself never calls.
 */
package com.cylelin.android.gpstracker.di.component;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.GroupCollectionActivity;
import com.cylelin.android.gpstracker.GroupCollectionActivityMembersInjector;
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
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.ReportUseCaseFactory;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.SettingsRepositoryFactory;
import com.cylelin.android.gpstracker.di.SettingsUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackerFactory;
import com.cylelin.android.gpstracker.di.TrackerModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.repository.AttributesRequest;
import com.cylelin.android.gpstracker.repository.CommandsRequest;
import com.cylelin.android.gpstracker.repository.DriversRequest;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;
import com.cylelin.android.gpstracker.repository.GroupRequest;
import com.cylelin.android.gpstracker.repository.GroupsRequest;
import com.cylelin.android.gpstracker.repository.NotificationsRequest;
import com.cylelin.android.gpstracker.repository.PermissionRequest;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Builds the providers needed by GroupCollectionActivity and injects them into it. */
public final class GroupCollectionComponent implements GroupCollectionInjector {
    /**
     * Used only for the Gson lookup in inject; the ApiService path goes through the separate
     * reference inside ApiServiceProvider.
     */
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    /**
     * Shared by all eight request providers below, so every request object is built from whatever
     * ApiService the AppComponent returns at that moment.
     */
    private ApiServiceProvider apiServiceProvider;
    /**
     * The request/presenter pairs below are named after the module each pair comes from (listener,
     * tracker, alert, report, api, settings, device, location), not after the types they hold. Go
     * by the generic types when matching a field to a presenter.
     */
    private Provider<GroupsRequest> listenerDataSourceProvider;
    private Provider<GroupListPresenter> listenerRepositoryProvider;
    private Provider<GroupRequest> trackerDataSourceProvider;
    private Provider<GroupPresenter> trackerRepositoryProvider;
    private Provider<GeofencesRequest> alertDataSourceProvider;
    private Provider<GeofenceListPresenter> alertRepositoryProvider;
    private Provider<DriversRequest> reportDataSourceProvider;
    private Provider<DriverListPresenter> reportRepositoryProvider;
    private Provider<AttributesRequest> apiDataSourceProvider;
    private Provider<AttributesPresenter> apiRepositoryProvider;
    private Provider<PermissionRequest> settingsDataSourceProvider;
    private Provider<PermissionPresenter> settingsRepositoryProvider;
    private Provider<CommandsRequest> deviceDataSourceProvider;
    private Provider<CommandPresenter> deviceRepositoryProvider;
    private Provider<NotificationsRequest> locationDataSourceProvider;
    private Provider<NotificationsPresenter> locationRepositoryProvider;

    private GroupCollectionComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each presenter provider receives its matching request provider, so the two lines of a pair
     * must stay in this order. Distinct pairs do not reference one another, so they can be moved
     * relative to each other. userProvider and appStatesProvider share the StateModule.
     */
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
        // The ReportModule2 pair yields DriversRequest and DriverListPresenter.
        reportDataSourceProvider = DoubleCheck.provider(DeviceRepositoryFactory.create(builder.reportModule, apiServiceProvider));
        reportRepositoryProvider = DoubleCheck.provider(ReportUseCaseFactory.create(builder.reportModule, reportDataSourceProvider));
        apiDataSourceProvider = DoubleCheck.provider(ApiRepositoryModuleProvideDataSourceFactory.create(builder.apiRepositoryModule, apiServiceProvider));
        apiRepositoryProvider = DoubleCheck.provider(ApiRepositoryModuleProvideRepositoryFactory.create(builder.apiRepositoryModule, apiDataSourceProvider));
        settingsDataSourceProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(builder.settingsModule, apiServiceProvider));
        settingsRepositoryProvider = DoubleCheck.provider(SettingsUseCaseFactory.create(builder.settingsModule, settingsDataSourceProvider));
        deviceDataSourceProvider = DoubleCheck.provider(DeviceRepositoryModuleProvideDataSourceFactory.create(builder.deviceRepositoryModule, apiServiceProvider));
        deviceRepositoryProvider = DoubleCheck.provider(DeviceRepositoryModuleProvideRepositoryFactory.create(builder.deviceRepositoryModule, deviceDataSourceProvider));
        // The LocationRepositoryModule pair yields NotificationsRequest and
        // NotificationsPresenter, through ApiRepositoryFactory and AppSettingsFactory
        // respectively.
        locationDataSourceProvider = DoubleCheck.provider(ApiRepositoryFactory.create(builder.locationRepositoryModule, apiServiceProvider));
        locationRepositoryProvider = DoubleCheck.provider(AppSettingsFactory.create(builder.locationRepositoryModule, locationDataSourceProvider));
        // Assigned after all providers exist; only inject reads it.
        appComponent = builder.appComponent;
    }

    /**
     * Sets the eight presenters first, then the user, the Gson and the app states. Because the
     * presenter providers are DoubleCheck-wrapped, the first injection creates each presenter and
     * a second inject on the same component reuses it. A null Gson throws a NullPointerException
     * after the presenters and user are set but before the app states are.
     */
    private GroupCollectionActivity injectGroupCollectionActivity(GroupCollectionActivity activity) {
        GroupCollectionActivityMembersInjector.injectGroupListPresenter(activity, listenerRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectGroupPresenter(activity, trackerRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectGeofenceListPresenter(activity, alertRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectDriverListPresenter(activity, reportRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectAttributesPresenter(activity, apiRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectPermissionPresenter(activity, settingsRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectCommandPresenter(activity, deviceRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectNotificationsPresenter(activity, locationRepositoryProvider.get());
        GroupCollectionActivityMembersInjector.injectUser(activity, userProvider.get());
        Gson gson = appComponent.getPreferences();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
        GroupCollectionActivityMembersInjector.injectGson(activity, gson);
        GroupCollectionActivityMembersInjector.injectAppStates(activity, appStatesProvider.get());
        return activity;
    }

    @Override
    public void inject(GroupCollectionActivity activity) {
        injectGroupCollectionActivity(activity);
    }

    /**
     * Calls getApiService on every get and rejects a null result with a NullPointerException; it
     * performs no caching of its own.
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
     * setModule is overloaded by parameter type, so the argument's static type decides which field
     * is filled. An untyped null literal does not compile because the overloads are ambiguous,
     * while a cast null picks one overload and then throws. The AppComponent is supplied through
     * initialize.
     */
    public static final class Builder {
        private StateModule stateModule;
        private ListenerModule listenerModule;
        private TrackerModule trackerModule;
        private AlertModule alertModule;
        private ReportModule2 reportModule;
        private ApiRepositoryModule apiRepositoryModule;
        private SettingsModule settingsModule;
        private DeviceRepositoryModule deviceRepositoryModule;
        private LocationRepositoryModule locationRepositoryModule;
        private AppComponent appComponent;

        private Builder() {}

        public Builder initialize(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public Builder setModule(StateModule stateModule) {
            Preconditions.checkNotNull(stateModule);
            this.stateModule = stateModule;
            return this;
        }

        public Builder setModule(AlertModule alertModule) {
            Preconditions.checkNotNull(alertModule);
            this.alertModule = alertModule;
            return this;
        }

        public Builder setModule(ListenerModule listenerModule) {
            Preconditions.checkNotNull(listenerModule);
            this.listenerModule = listenerModule;
            return this;
        }

        public Builder setModule(TrackerModule trackerModule) {
            Preconditions.checkNotNull(trackerModule);
            this.trackerModule = trackerModule;
            return this;
        }

        public Builder setModule(ApiRepositoryModule apiRepositoryModule) {
            Preconditions.checkNotNull(apiRepositoryModule);
            this.apiRepositoryModule = apiRepositoryModule;
            return this;
        }

        public Builder setModule(DeviceRepositoryModule deviceRepositoryModule) {
            Preconditions.checkNotNull(deviceRepositoryModule);
            this.deviceRepositoryModule = deviceRepositoryModule;
            return this;
        }

        public Builder setModule(LocationRepositoryModule locationRepositoryModule) {
            Preconditions.checkNotNull(locationRepositoryModule);
            this.locationRepositoryModule = locationRepositoryModule;
            return this;
        }

        public Builder setModule(SettingsModule settingsModule) {
            Preconditions.checkNotNull(settingsModule);
            this.settingsModule = settingsModule;
            return this;
        }

        public Builder setModule(ReportModule2 reportModule) {
            Preconditions.checkNotNull(reportModule);
            this.reportModule = reportModule;
            return this;
        }

        /**
         * Nine modules fall back to fresh instances, and only a missing AppComponent throws
         * IllegalStateException. For example, builder().initialize(app).build() yields a component
         * that uses nine default modules. Defaults are stored back in the builder, so a second
         * build reuses those module instances but creates a new component with fresh providers.
         */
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
                reportModule = new ReportModule2();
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
