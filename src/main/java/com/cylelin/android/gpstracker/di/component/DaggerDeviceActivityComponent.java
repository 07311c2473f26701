/*
 * Fills a DeviceActivity with eleven presenters plus a User, preferences and AppStates. initialize
 * builds eleven parallel two-step chains, each pairing a module's request factory with its
 * presenter factory. All request factories share one ApiServiceProvider bridge to the parent
 * AppComponent, and User and AppStates come from a shared StateModule. Every provider except that
 * bridge is wrapped in DoubleCheck, so each object is created lazily on the first inject and the
 * same instances go to any later inject on this component. Builder supplies default modules and
 * insists on an AppComponent.
 */
package com.cylelin.android.gpstracker.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.cylelin.android.gpstracker.DeviceActivity;
import com.cylelin.android.gpstracker.DeviceActivityMembersInjector;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.AlertPresenterFactory;
import com.cylelin.android.gpstracker.di.ApiClientFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppSettingsFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.CoreRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.GeofenceRepositoryFactory2;
import com.cylelin.android.gpstracker.di.GeofenceUseCaseFactory;
import com.cylelin.android.gpstracker.di.ListenerFactory;
import com.cylelin.android.gpstracker.di.ListenerModule;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.PresenterFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.ReportUseCaseFactory;
import com.cylelin.android.gpstracker.di.RouteModule;
import com.cylelin.android.gpstracker.di.RouteRepositoryFactory;
import com.cylelin.android.gpstracker.di.RouteUseCaseFactory;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.SettingsRepositoryFactory;
import com.cylelin.android.gpstracker.di.SettingsUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
import com.cylelin.android.gpstracker.repository.AttributesRequest;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;
import com.cylelin.android.gpstracker.repository.CommandRequest;
import com.cylelin.android.gpstracker.repository.CommandsRequest;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;
import com.cylelin.android.gpstracker.repository.DriversRequest;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;
import com.cylelin.android.gpstracker.repository.GroupsRequest;
import com.cylelin.android.gpstracker.repository.LatestPositionRequest;
import com.cylelin.android.gpstracker.repository.NotificationsRequest;
import com.cylelin.android.gpstracker.repository.PermissionRequest;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerDeviceActivityComponent implements DeviceActivityInjector {
  /**
   * Cached User from StateModule via UserFactory; the same instance goes to every activity
   * injected by this component.
   */
  private Provider<User> userProvider;

  /**
   * Cached AppStates from the same StateModule instance that userProvider uses.
   */
  private Provider<AppStates> appStatesProvider;

  /**
   * Single bridge to AppComponent.getApiService shared by all eleven request factories. It does
   * not cache but each consumer does, so a first injection calls getApiService eleven times and
   * later injections call it no more.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Read only to fetch preferences during injection, and assigned last in initialize.
   */
  private AppComponent appComponent;

  /**
   * Cached DeviceActionRequest from GeofenceRepositoryFactory2. The presenter built from it by
   * GeofenceUseCaseFactory, using the same GeofenceModule2, reaches injectAdapter.
   */
  private Provider<DeviceActionRequest> deviceActionRequestProvider;

  private Provider<DevicePresenter> devicePresenterProvider;

  /**
   * Cached CommandsRequest from DeviceRepositoryModuleProvideDataSourceFactory; the
   * CommandPresenter built from it reaches injectStorage.
   */
  private Provider<CommandsRequest> commandsRequestProvider;

  private Provider<CommandPresenter> commandPresenterProvider;

  /**
   * Cached AttributesRequest from ApiRepositoryModuleProvideDataSourceFactory; its
   * AttributesPresenter reaches injectLocationRepository.
   */
  private Provider<AttributesRequest> attributesRequestProvider;

  private Provider<AttributesPresenter> attributesPresenterProvider;

  /**
   * Cached GeofencesRequest from ApiClientFactory with AlertModule; AlertPresenterFactory turns it
   * into the GeofenceListPresenter given to injectChartRepository.
   */
  private Provider<GeofencesRequest> geofencesRequestProvider;

  private Provider<GeofenceListPresenter> geofenceListPresenterProvider;

  /**
   * Cached CalendarsRequest from ProfileRepositoryModule; its CalendarPresenter reaches
   * injectAlertRepository.
   */
  private Provider<CalendarsRequest> calendarsRequestProvider;

  private Provider<CalendarPresenter> calendarPresenterProvider;

  /**
   * Cached GroupsRequest from ListenerFactory with ListenerModule; PresenterFactory builds the
   * GroupListPresenter given to injectTimer.
   */
  private Provider<GroupsRequest> groupsRequestProvider;

  private Provider<GroupListPresenter> groupListPresenterProvider;

  /**
   * Cached DriversRequest from DeviceRepositoryFactory with ReportModule2; ReportUseCaseFactory
   * builds the DriverListPresenter given to injectDeviceRepository.
   */
  private Provider<DriversRequest> driversRequestProvider;

  private Provider<DriverListPresenter> driverListPresenterProvider;

  /**
   * Cached NotificationsRequest from ApiRepositoryFactory with LocationRepositoryModule;
   * AppSettingsFactory builds the NotificationsPresenter given to injectMapHelper.
   */
  private Provider<NotificationsRequest> notificationsRequestProvider;

  private Provider<NotificationsPresenter> notificationsPresenterProvider;

  /**
   * Cached LatestPositionRequest from RouteRepositoryFactory; RouteUseCaseFactory builds the
   * TrackingPresenter given to injectDriverRepository.
   */
  private Provider<LatestPositionRequest> latestPositionRequestProvider;

  private Provider<TrackingPresenter> trackingPresenterProvider;

  /**
   * Cached PermissionRequest from SettingsRepositoryFactory; SettingsUseCaseFactory builds the
   * PermissionPresenter given to injectGeoFenceRepository.
   */
  private Provider<PermissionRequest> permissionRequestProvider;

  private Provider<PermissionPresenter> permissionPresenterProvider;

  /**
   * Cached CommandRequest from CoreRepositoryFactory with TripRepositoryModule;
   * TripRepositoryModuleProvideRepositoryFactory builds the SendCommandPresenter given to
   * injectSendCommandPresenter.
   */
  private Provider<CommandRequest> commandRequestProvider;

  private Provider<SendCommandPresenter> sendCommandPresenterProvider;

  private DaggerDeviceActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider =
        DoubleCheck.provider(
            UserFactory.create(builder.stateModule));
    this.appStatesProvider =
        DoubleCheck.provider(
            AppStatesFactory.create(builder.stateModule));
    // Holds builder.appComponent, which build has already checked is non-null. It is created
    // before any request factory because all eleven take it.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.deviceActionRequestProvider =
        DoubleCheck.provider(
            GeofenceRepositoryFactory2.create(
                builder.geofenceModule2, apiServiceProvider));
    this.devicePresenterProvider =
        DoubleCheck.provider(
            GeofenceUseCaseFactory.create(
                builder.geofenceModule2, deviceActionRequestProvider));
    this.commandsRequestProvider =
        DoubleCheck.provider(
            DeviceRepositoryModuleProvideDataSourceFactory.create(
                builder.deviceRepositoryModule, apiServiceProvider));
    this.commandPresenterProvider =
        DoubleCheck.provider(
            DeviceRepositoryModuleProvideRepositoryFactory.create(
                builder.deviceRepositoryModule, commandsRequestProvider));
    this.attributesRequestProvider =
        DoubleCheck.provider(
            ApiRepositoryModuleProvideDataSourceFactory.create(
                builder.apiRepositoryModule, apiServiceProvider));
    this.attributesPresenterProvider =
        DoubleCheck.provider(
            ApiRepositoryModuleProvideRepositoryFactory.create(
                builder.apiRepositoryModule, attributesRequestProvider));
    this.geofencesRequestProvider =
        DoubleCheck.provider(
            ApiClientFactory.create(
                builder.alertModule, apiServiceProvider));
    this.geofenceListPresenterProvider =
        DoubleCheck.provider(
            AlertPresenterFactory.create(
                builder.alertModule, geofencesRequestProvider));
    this.calendarsRequestProvider =
        DoubleCheck.provider(
            ProfileRepositoryModuleProvideDataSourceFactory.create(
                builder.profileRepositoryModule, apiServiceProvider));
    this.calendarPresenterProvider =
        DoubleCheck.provider(
            ProfileRepositoryModuleProvideRepositoryFactory.create(
                builder.profileRepositoryModule, calendarsRequestProvider));
    this.groupsRequestProvider =
        DoubleCheck.provider(
            ListenerFactory.create(
                builder.listenerModule, apiServiceProvider));
    this.groupListPresenterProvider =
        DoubleCheck.provider(
            PresenterFactory.create(
                builder.listenerModule, groupsRequestProvider));
    this.driversRequestProvider =
        DoubleCheck.provider(
            DeviceRepositoryFactory.create(
                builder.reportModule2, apiServiceProvider));
    this.driverListPresenterProvider =
        DoubleCheck.provider(
            ReportUseCaseFactory.create(
                builder.reportModule2, driversRequestProvider));
    this.notificationsRequestProvider =
        DoubleCheck.provider(
            ApiRepositoryFactory.create(
                builder.locationRepositoryModule, apiServiceProvider));
    this.notificationsPresenterProvider =
        DoubleCheck.provider(
            AppSettingsFactory.create(
                builder.locationRepositoryModule, notificationsRequestProvider));
    this.latestPositionRequestProvider =
        DoubleCheck.provider(
            RouteRepositoryFactory.create(
                builder.routeModule, apiServiceProvider));
    this.trackingPresenterProvider =
        DoubleCheck.provider(
            RouteUseCaseFactory.create(
                builder.routeModule, latestPositionRequestProvider));
    this.permissionRequestProvider =
        DoubleCheck.provider(
            SettingsRepositoryFactory.create(
                builder.settingsModule, apiServiceProvider));
    this.permissionPresenterProvider =
        DoubleCheck.provider(
            SettingsUseCaseFactory.create(
                builder.settingsModule, permissionRequestProvider));
    this.commandRequestProvider =
        DoubleCheck.provider(
            CoreRepositoryFactory.create(
                builder.tripRepositoryModule, apiServiceProvider));
    this.sendCommandPresenterProvider =
        DoubleCheck.provider(
            TripRepositoryModuleProvideRepositoryFactory.create(
                builder.tripRepositoryModule, commandRequestProvider));
    // Assigned after the providers since it is needed only once inject runs.
    this.appComponent = builder.appComponent;
  }

  private DeviceActivity injectDeviceActivity(DeviceActivity instance) {
    // On the first injection each presenter get() builds its request, which pulls the ApiService,
    // so this block drives all construction in the order listed. Which presenter lands in which
    // setter is fixed only here: for example, injectAdapter receives the DevicePresenter and
    // injectTimer the GroupListPresenter.
    DeviceActivityMembersInjector.injectAdapter(instance, devicePresenterProvider.get());
    DeviceActivityMembersInjector.injectStorage(instance, commandPresenterProvider.get());
    DeviceActivityMembersInjector.injectLocationRepository(instance, attributesPresenterProvider.get());
    DeviceActivityMembersInjector.injectChartRepository(instance, geofenceListPresenterProvider.get());
    DeviceActivityMembersInjector.injectAlertRepository(instance, calendarPresenterProvider.get());
    DeviceActivityMembersInjector.injectTimer(instance, groupListPresenterProvider.get());
    DeviceActivityMembersInjector.injectDeviceRepository(instance, driverListPresenterProvider.get());
    DeviceActivityMembersInjector.injectMapHelper(instance, notificationsPresenterProvider.get());
    DeviceActivityMembersInjector.injectDriverRepository(instance, trackingPresenterProvider.get());
    DeviceActivityMembersInjector.injectGeoFenceRepository(instance, permissionPresenterProvider.get());
    DeviceActivityMembersInjector.injectSendCommandPresenter(instance, sendCommandPresenterProvider.get());
    // User and AppStates are cached, so a second DeviceActivity injected by this component
    // receives the same instances as the first.
    DeviceActivityMembersInjector.injectUser(instance, userProvider.get());
    // Preferences are not cached: getPreferences runs on every injection, and a null result throws
    // NullPointerException with this message.
    DeviceActivityMembersInjector.injectPreferences(instance, checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(DeviceActivity activity) {
    injectDeviceActivity(activity);
  }

  /**
   * Turns AppComponent.getApiService into a Provider. Each get() calls it again and rejects null
   * with NullPointerException, leaving caching to the DoubleCheck-wrapped requests.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the parent AppComponent and up to twelve module instances. Any module left unset is
   * created by build, so callers only pass the modules they want to replace.
   */
  public static final class Builder {
    private StateModule stateModule;

    private GeofenceModule2 geofenceModule2;

    private DeviceRepositoryModule deviceRepositoryModule;

    private ApiRepositoryModule apiRepositoryModule;

    private AlertModule alertModule;

    private ProfileRepositoryModule profileRepositoryModule;

    private ListenerModule listenerModule;

    private ReportModule2 reportModule2;

    private LocationRepositoryModule locationRepositoryModule;

    private RouteModule routeModule;

    private SettingsModule settingsModule;

    private TripRepositoryModule tripRepositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * All twelve modules fall back to new no-argument instances; only AppComponent is mandatory.
     * Its absence throws IllegalStateException reading
     * com.cylelin.android.gpstracker.di.component.AppComponent must be set. These checks run
     * before the component is constructed, so initialize never sees a null module.
     */
    public DeviceActivityInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (geofenceModule2 == null) {
        this.geofenceModule2 = new GeofenceModule2();
      }
      if (deviceRepositoryModule == null) {
        this.deviceRepositoryModule = new DeviceRepositoryModule();
      }
      if (apiRepositoryModule == null) {
        this.apiRepositoryModule = new ApiRepositoryModule();
      }
      if (alertModule == null) {
        this.alertModule = new AlertModule();
      }
      if (profileRepositoryModule == null) {
        this.profileRepositoryModule = new ProfileRepositoryModule();
      }
      if (listenerModule == null) {
        this.listenerModule = new ListenerModule();
      }
      if (reportModule2 == null) {
        this.reportModule2 = new ReportModule2();
      }
      if (locationRepositoryModule == null) {
        this.locationRepositoryModule = new LocationRepositoryModule();
      }
      if (routeModule == null) {
        this.routeModule = new RouteModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (tripRepositoryModule == null) {
        this.tripRepositoryModule = new TripRepositoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceActivityComponent(this);
    }

    /**
     * Required before build; a null throws NullPointerException here rather than later during
     * injection.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * One StateModule backs both userProvider and appStatesProvider.
     */
    public Builder stateModule(StateModule stateModule) {
      this.stateModule = checkNotNull(stateModule);
      return this;
    }

    /**
     * The same GeofenceModule2 serves both the DeviceActionRequest and DevicePresenter factories,
     * so a replacement affects both steps of that chain.
     */
    public Builder geofenceModule2(GeofenceModule2 geofenceModule2) {
      this.geofenceModule2 = checkNotNull(geofenceModule2);
      return this;
    }

    /**
     * Backs both steps of the chain from CommandsRequest to CommandPresenter.
     */
    public Builder deviceRepositoryModule(DeviceRepositoryModule deviceRepositoryModule) {
      this.deviceRepositoryModule = checkNotNull(deviceRepositoryModule);
      return this;
    }

    /**
     * Backs both the AttributesRequest and AttributesPresenter factories.
     */
    public Builder apiRepositoryModule(ApiRepositoryModule apiRepositoryModule) {
      this.apiRepositoryModule = checkNotNull(apiRepositoryModule);
      return this;
    }

    /**
     * AlertModule backs the GeofencesRequest and GeofenceListPresenter factories.
     */
    public Builder alertModule(AlertModule alertModule) {
      this.alertModule = checkNotNull(alertModule);
      return this;
    }

    public Builder profileRepositoryModule(ProfileRepositoryModule profileRepositoryModule) {
      this.profileRepositoryModule = checkNotNull(profileRepositoryModule);
      return this;
    }

    /**
     * ListenerModule backs the GroupsRequest and GroupListPresenter factories.
     */
    public Builder listenerModule(ListenerModule listenerModule) {
      this.listenerModule = checkNotNull(listenerModule);
      return this;
    }

    /**
     * ReportModule2 backs the DriversRequest and DriverListPresenter factories.
     */
    public Builder reportModule2(ReportModule2 reportModule2) {
      this.reportModule2 = checkNotNull(reportModule2);
      return this;
    }

    /**
     * LocationRepositoryModule backs the NotificationsRequest and NotificationsPresenter
     * factories.
     */
    public Builder locationRepositoryModule(LocationRepositoryModule locationRepositoryModule) {
      this.locationRepositoryModule = checkNotNull(locationRepositoryModule);
      return this;
    }

    public Builder routeModule(RouteModule routeModule) {
      this.routeModule = checkNotNull(routeModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = checkNotNull(settingsModule);
      return this;
    }

    /**
     * TripRepositoryModule backs the CommandRequest and SendCommandPresenter factories. Like every
     * setter here, it rejects null and returns this for chaining.
     */
    public Builder tripRepositoryModule(TripRepositoryModule tripRepositoryModule) {
      this.tripRepositoryModule = checkNotNull(tripRepositoryModule);
      return this;
    }
  }
}
