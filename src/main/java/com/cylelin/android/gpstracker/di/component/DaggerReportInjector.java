/*
 * Assembles the providers that ReportActivity needs and injects them. ReportInjectorBuilder takes
 * six modules, each replaced by a default when unset, plus a required AppComponent. initialize
 * builds five pairs of providers. In each pair, a request-level provider is built from the shared
 * network service and a presenter-level provider is built on top of it, both cached per component
 * by DoubleCheck. inject() resolves the five presenters, the User, the preferences and AppStates
 * and hands them to ReportActivity_MembersInjector.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.ReportActivity;
import com.cylelin.android.gpstracker.ReportActivity_MembersInjector;
import com.cylelin.android.gpstracker.di.ApiRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppSettingsFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.EventModule;
import com.cylelin.android.gpstracker.di.EventPresenterFactory;
import com.cylelin.android.gpstracker.di.ListenerFactory;
import com.cylelin.android.gpstracker.di.ListenerModule;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.PresenterFactory;
import com.cylelin.android.gpstracker.di.ReportModule;
import com.cylelin.android.gpstracker.di.ReportPresenterFactory;
import com.cylelin.android.gpstracker.di.ReportRepositoryFactory;
import com.cylelin.android.gpstracker.di.SessionFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.di.TrackingRepositoryFactory;
import com.cylelin.android.gpstracker.di.TrackingUseCaseFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import com.cylelin.android.gpstracker.repository.GroupsRequest;
import com.cylelin.android.gpstracker.repository.NotificationsRequest;
import com.cylelin.android.gpstracker.repository.PositionsRequest;
import com.cylelin.android.gpstracker.repository.ReportsRequest;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerReportInjector implements ReportInjector {
    /**
     * Used only for the injection-time getPreferences call, and assigned at the end of initialize.
     */
    private AppComponent appComponent;

    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    /**
     * A single uncached adapter that feeds all five request-level factories, so each first
     * resolution queries AppComponent for the ApiService.
     */
    private ReportNetworkServiceProvider networkServiceProvider;
    /**
     * The following fields form request/presenter pairs. Each pair draws on one module: mapModule,
     * policyModule, notificationModule, historyModule and batteryModule, in that order.
     */
    private Provider<NotificationsRequest> reportRepositoryProvider;
    private Provider<NotificationsPresenter> reportPresenterProvider;
    private Provider<DevicesRequest> reportApiProvider;
    private Provider<DeviceListPresenter> reportInteractorProvider;
    private Provider<GroupsRequest> vehicleRepositoryProvider;
    private Provider<GroupListPresenter> vehicleInteractorProvider;
    private Provider<ReportsRequest> deviceRepositoryProvider;
    private Provider<ReportPresenter> deviceInteractorProvider;
    private Provider<PositionsRequest> statsRepositoryProvider;
    private Provider<PlaybackPresenter> statsInteractorProvider;

    private DaggerReportInjector(ReportInjectorBuilder builder) {
        initialize(builder);
    }

    public static ReportInjectorBuilder builder() {
        return new ReportInjectorBuilder();
    }

    /**
     * Order is required: every request-level provider must be assigned before the presenter
     * factory that receives it, and networkServiceProvider before all of them. Otherwise a factory
     * would capture a null provider.
     */
    private void initialize(final ReportInjectorBuilder builder) {

        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));

        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));

        this.networkServiceProvider = new ReportNetworkServiceProvider(builder.appComponent);
        // For example, reportPresenterProvider depends on reportRepositoryProvider, which depends
        // on networkServiceProvider. After the first get() on reportPresenterProvider, later calls
        // return the cached presenter without touching this chain again.
        this.reportRepositoryProvider = DoubleCheck.provider(ApiRepositoryFactory.create(builder.mapModule, networkServiceProvider));
        this.reportPresenterProvider = DoubleCheck.provider(AppSettingsFactory.create(builder.mapModule, reportRepositoryProvider));
        this.reportApiProvider = DoubleCheck.provider(TrackingRepositoryFactory.create(builder.policyModule, networkServiceProvider));
        this.reportInteractorProvider = DoubleCheck.provider(TrackingUseCaseFactory.create(builder.policyModule, reportApiProvider));
        this.vehicleRepositoryProvider = DoubleCheck.provider(ListenerFactory.create(builder.notificationModule, networkServiceProvider));
        this.vehicleInteractorProvider = DoubleCheck.provider(PresenterFactory.create(builder.notificationModule, vehicleRepositoryProvider));
        this.deviceRepositoryProvider = DoubleCheck.provider(SessionFactory.create(builder.historyModule, networkServiceProvider));
        this.deviceInteractorProvider = DoubleCheck.provider(EventPresenterFactory.create(builder.historyModule, deviceRepositoryProvider));
        this.statsRepositoryProvider = DoubleCheck.provider(ReportRepositoryFactory.create(builder.batteryModule, networkServiceProvider));
        this.statsInteractorProvider = DoubleCheck.provider(ReportPresenterFactory.create(builder.batteryModule, statsRepositoryProvider));
        // Set last because only injectActivity reads it.
        this.appComponent = builder.appComponent;
    }

    /**
     * The mapping is fixed by these lines: reportPresenterProvider feeds injectReportService,
     * reportInteractorProvider feeds injectDataService, vehicleInteractorProvider feeds
     * injectTracker, deviceInteractorProvider feeds injectUserService and statsInteractorProvider
     * feeds injectDeviceService. Swapping providers here would hand a field a different presenter
     * type, which only compiles if the injector method accepts it.
     */
    private ReportActivity injectActivity(ReportActivity instance) {
        ReportActivity_MembersInjector.injectReportService(instance, reportPresenterProvider.get());
        ReportActivity_MembersInjector.injectDataService(instance, reportInteractorProvider.get());
        ReportActivity_MembersInjector.injectTracker(instance, vehicleInteractorProvider.get());
        ReportActivity_MembersInjector.injectUserService(instance, deviceInteractorProvider.get());
        ReportActivity_MembersInjector.injectDeviceService(instance, statsInteractorProvider.get());
        ReportActivity_MembersInjector.injectUser(instance, userProvider.get());
        // Preferences are fetched fresh on every injection. A null result throws
        // NullPointerException after the six earlier fields have already been assigned.
        ReportActivity_MembersInjector.injectPreferences(
                instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
        ReportActivity_MembersInjector.injectAppStates(instance, appStatesProvider.get());
        return instance;
    }

    @Override
    public void inject(ReportActivity activity) {
        injectActivity(activity);
    }

    /**
     * The Provider adapter over getApiService(). It keeps no value between calls.
     */
    private static class ReportNetworkServiceProvider implements Provider<ApiService> {
        private final AppComponent networkComponent;

        ReportNetworkServiceProvider(AppComponent networkComponent) {
            this.networkComponent = networkComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setter names differ from field names: reportModule sets batteryModule, eventModule sets
     * historyModule, listenerModule sets notificationModule, trackingModule sets policyModule,
     * locationRepositoryModule sets mapModule and stateModule sets appModule. Each setter rejects
     * null.
     */
    public static final class ReportInjectorBuilder {
        private StateModule appModule;
        private LocationRepositoryModule mapModule;
        private TrackingModule policyModule;
        private ListenerModule notificationModule;
        private EventModule historyModule;
        private ReportModule batteryModule;
        private AppComponent appComponent;

        private ReportInjectorBuilder() {
        }

        /**
         * Defaults are stored back into the builder, so repeated build() calls share those module
         * objects but produce separate components with separate caches. Only a missing
         * appComponent throws IllegalStateException.
         */
        public ReportInjector build() {
            if (this.appModule == null) {
                this.appModule = new StateModule();
            }
            if (this.mapModule == null) {
                this.mapModule = new LocationRepositoryModule();
            }
            if (this.policyModule == null) {
                this.policyModule = new TrackingModule();
            }
            if (this.notificationModule == null) {
                this.notificationModule = new ListenerModule();
            }
            if (this.historyModule == null) {
                this.historyModule = new EventModule();
            }
            if (this.batteryModule == null) {
                this.batteryModule = new ReportModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerReportInjector(this);
        }

        public ReportInjectorBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ReportInjectorBuilder reportModule(ReportModule batteryModule) {
            this.batteryModule = Preconditions.checkNotNull(batteryModule);
            return this;
        }

        public ReportInjectorBuilder stateModule(StateModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public ReportInjectorBuilder eventModule(EventModule historyModule) {
            this.historyModule = Preconditions.checkNotNull(historyModule);
            return this;
        }

        public ReportInjectorBuilder listenerModule(ListenerModule notificationModule) {
            this.notificationModule = Preconditions.checkNotNull(notificationModule);
            return this;
        }

        public ReportInjectorBuilder trackingModule(TrackingModule policyModule) {
            this.policyModule = Preconditions.checkNotNull(policyModule);
            return this;
        }

        public ReportInjectorBuilder locationRepositoryModule(LocationRepositoryModule mapModule) {
            this.mapModule = Preconditions.checkNotNull(mapModule);
            return this;
        }
    }
}
