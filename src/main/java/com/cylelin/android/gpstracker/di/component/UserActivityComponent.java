/*
 * Builds the per-activity object graph for UserActivity and injects it. The builder gathers
 * thirteen modules, each defaulting to a fresh instance, plus a required AppComponent. initialize
 * then wires twelve pairs: in each one a module turns the AppComponent's ApiService into a request
 * or repository object, and the same module turns that object into a presenter. inject hands the
 * twelve presenters, a User, AppStates and the AppComponent's Gson to
 * UserActivity_MembersInjector. Every provider except ApiServiceProvider is cached per component,
 * so activities injected by one component share the same presenters, User and AppStates.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserActivity;
import com.cylelin.android.gpstracker.UserActivity_MembersInjector;
import com.cylelin.android.gpstracker.repository.AttributesRequest;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;
import com.cylelin.android.gpstracker.repository.CommandRequest;
import com.cylelin.android.gpstracker.repository.CommandsRequest;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import com.cylelin.android.gpstracker.repository.DriversRequest;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;
import com.cylelin.android.gpstracker.repository.GroupsRequest;
import com.cylelin.android.gpstracker.repository.NotificationsRequest;
import com.cylelin.android.gpstracker.repository.PermissionRequest;
import com.cylelin.android.gpstracker.repository.UserActionRequest;
import com.cylelin.android.gpstracker.repository.UserRepository;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.AlertPresenterFactory;
import com.cylelin.android.gpstracker.di.ApiClientFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppSettingsFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.CacheFactory;
import com.cylelin.android.gpstracker.di.CacheModule;
import com.cylelin.android.gpstracker.di.CoreRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.DispatcherModule;
import com.cylelin.android.gpstracker.di.BusFactory;
import com.cylelin.android.gpstracker.di.DispatcherFactory;
import com.cylelin.android.gpstracker.di.ListenerFactory;
import com.cylelin.android.gpstracker.di.ListenerModule;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.PresenterFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.ReportUseCaseFactory;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.SettingsRepositoryFactory;
import com.cylelin.android.gpstracker.di.SettingsUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.StoreFactory;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.di.TrackingRepositoryFactory;
import com.cylelin.android.gpstracker.di.TrackingUseCaseFactory;
import com.cylelin.android.gpstracker.di.TripRepositoryModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserActivityComponent implements UserActivityInjector {
  /**
   * Read only for the Gson lookup in injectActivity, and assigned at the end of initialize.
   */
  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Not wrapped in DoubleCheck: every get() goes back to the AppComponent, so any caching of
   * ApiService is the AppComponent's own.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * The fields come in request/presenter pairs. Each presenter provider is built from the request
   * provider just above it, and both members of a pair use the same module.
   */
  private Provider<UserActionRequest> userActionRequestProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private Provider<CommandsRequest> commandsRequestProvider;

  private Provider<CommandPresenter> commandPresenterProvider;

  private Provider<DevicesRequest> devicesRequestProvider;

  private Provider<DeviceListPresenter> deviceListPresenterProvider;

  private Provider<AttributesRequest> attributesRequestProvider;

  private Provider<AttributesPresenter> attributesPresenterProvider;

  private Provider<PermissionRequest> permissionRequestProvider;

  private Provider<PermissionPresenter> permissionPresenterProvider;

  private Provider<GroupsRequest> groupsRequestProvider;

  private Provider<GroupListPresenter> groupListPresenterProvider;

  private Provider<GeofencesRequest> geofencesRequestProvider;

  private Provider<GeofenceListPresenter> geofenceListPresenterProvider;

  private Provider<NotificationsRequest> notificationsRequestProvider;

  private Provider<NotificationsPresenter> notificationsPresenterProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<UserListPresenter> userListPresenterProvider;

  private Provider<DriversRequest> driversRequestProvider;

  private Provider<DriverListPresenter> driverListPresenterProvider;

  private Provider<CalendarsRequest> calendarsRequestProvider;

  private Provider<CalendarPresenter> calendarPresenterProvider;

  private Provider<CommandRequest> commandRequestProvider;

  private Provider<SendCommandPresenter> sendCommandPresenterProvider;

  /**
   * Private; build is the only caller, and it has already defaulted the modules and checked
   * appComponent.
   */
  private UserActivityComponent(UserActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static UserActivityComponentBuilder builder() {
    return new UserActivityComponentBuilder();
  }

  /**
   * apiServiceProvider must exist before the request providers that receive it, and each request
   * provider before the presenter provider that receives it. A factory captures the field's value
   * at the moment of the call, so a reordered line would pass null. Creating providers builds
   * nothing; objects appear on the first get(), normally during inject.
   */
  private void initialize(final UserActivityComponentBuilder builder) {
    // User and AppStates both come from stateModule and are cached. Every activity this component
    // injects therefore receives the same User and the same AppStates object.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
    // One uncached adapter over the AppComponent, shared by all twelve request factories below.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.userActionRequestProvider =
        DoubleCheck.provider(DispatcherFactory.create(builder.dispatcherModule, apiServiceProvider));
    // Example: the first userPresenterProvider.get() may call userActionRequestProvider.get(),
    // which may in turn reach ApiServiceProvider and AppComponent.getApiService(). A second inject
    // reuses the cached UserPresenter and calls none of these again.
    this.userPresenterProvider =
        DoubleCheck.provider(BusFactory.create(builder.dispatcherModule, userActionRequestProvider));
    this.commandsRequestProvider =
        DoubleCheck.provider(
            DeviceRepositoryModuleProvideDataSourceFactory.create(
                builder.deviceRepositoryModule, apiServiceProvider));
    this.commandPresenterProvider =
        DoubleCheck.provider(
            DeviceRepositoryModuleProvideRepositoryFactory.create(
                builder.deviceRepositoryModule, commandsRequestProvider));
    // Factory class names do not always match the module they take. Here TrackingRepositoryFactory
    // and TrackingUseCaseFactory both take trackingModule, while locationRepositoryModule goes to
    // ApiRepositoryFactory and AppSettingsFactory. To find what builds a member, follow the module
    // argument.
    this.devicesRequestProvider =
        DoubleCheck.provider(TrackingRepositoryFactory.create(builder.trackingModule, apiServiceProvider));
    this.deviceListPresenterProvider =
        DoubleCheck.provider(
            TrackingUseCaseFactory.create(builder.trackingModule, devicesRequestProvider));
    this.attributesRequestProvider =
        DoubleCheck.provider(
            ApiRepositoryModuleProvideDataSourceFactory.create(
                builder.apiRepositoryModule, apiServiceProvider));
    this.attributesPresenterProvider =
        DoubleCheck.provider(
            ApiRepositoryModuleProvideRepositoryFactory.create(
                builder.apiRepositoryModule, attributesRequestProvider));
    this.permissionRequestProvider =
        DoubleCheck.provider(SettingsRepositoryFactory.create(builder.settingsModule, apiServiceProvider));
    this.permissionPresenterProvider =
        DoubleCheck.provider(
            SettingsUseCaseFactory.create(builder.settingsModule, permissionRequestProvider));
    this.groupsRequestProvider =
        DoubleCheck.provider(ListenerFactory.create(builder.listenerModule, apiServiceProvider));
    this.groupListPresenterProvider =
        DoubleCheck.provider(
            PresenterFactory.create(builder.listenerModule, groupsRequestProvider));
    this.geofencesRequestProvider =
        DoubleCheck.provider(ApiClientFactory.create(builder.alertModule, apiServiceProvider));
    this.geofenceListPresenterProvider =
        DoubleCheck.provider(
            AlertPresenterFactory.create(builder.alertModule, geofencesRequestProvider));
    this.notificationsRequestProvider =
        DoubleCheck.provider(
            ApiRepositoryFactory.create(builder.locationRepositoryModule, apiServiceProvider));
    this.notificationsPresenterProvider =
        DoubleCheck.provider(
            AppSettingsFactory.create(builder.locationRepositoryModule, notificationsRequestProvider));
    // This cache-module pair yields a UserRepository and then a UserListPresenter, the same
    // pairing UserCollectionComponent uses. The two components keep separate caches, so they never
    // share these instances.
    this.userRepositoryProvider =
        DoubleCheck.provider(CacheFactory.create(builder.cacheModule, apiServiceProvider));
    this.userListPresenterProvider =
        DoubleCheck.provider(StoreFactory.create(builder.cacheModule, userRepositoryProvider));
    this.driversRequestProvider =
        DoubleCheck.provider(DeviceRepositoryFactory.create(builder.reportModule, apiServiceProvider));
    this.driverListPresenterProvider =
        DoubleCheck.provider(
            ReportUseCaseFactory.create(builder.reportModule, driversRequestProvider));
    this.calendarsRequestProvider =
        DoubleCheck.provider(
            ProfileRepositoryModuleProvideDataSourceFactory.create(
                builder.profileRepositoryModule, apiServiceProvider));
    this.calendarPresenterProvider =
        DoubleCheck.provider(
            ProfileRepositoryModuleProvideRepositoryFactory.create(
                builder.profileRepositoryModule, calendarsRequestProvider));
    // CommandRequest from tripRepositoryModule is a different type from the CommandsRequest built
    // above from deviceRepositoryModule. The two feed different presenters.
    this.commandRequestProvider =
        DoubleCheck.provider(CoreRepositoryFactory.create(builder.tripRepositoryModule, apiServiceProvider));
    this.sendCommandPresenterProvider =
        DoubleCheck.provider(
            TripRepositoryModuleProvideRepositoryFactory.create(
                builder.tripRepositoryModule, commandRequestProvider));
    // Assigned last; only injectActivity reads it, after initialize has returned.
    this.appComponent = builder.appComponent;
  }

  /**
   * Each get() here builds its object unless an earlier inject on this component already did;
   * otherwise the cached instance is passed again. If a provider throws, the exception leaves
   * inject with the earlier inject calls already made and the later ones not made.
   */
  private UserActivity injectActivity(UserActivity activity) {
    UserActivity_MembersInjector.injectUserPresenter(activity, userPresenterProvider.get());
    UserActivity_MembersInjector.injectCommandPresenter(activity, commandPresenterProvider.get());
    UserActivity_MembersInjector.injectDeviceListPresenter(
        activity, deviceListPresenterProvider.get());
    UserActivity_MembersInjector.injectAttributesPresenter(
        activity, attributesPresenterProvider.get());
    UserActivity_MembersInjector.injectPermissionPresenter(
        activity, permissionPresenterProvider.get());
    UserActivity_MembersInjector.injectGroupListPresenter(
        activity, groupListPresenterProvider.get());
    UserActivity_MembersInjector.injectGeofenceListPresenter(
        activity, geofenceListPresenterProvider.get());
    UserActivity_MembersInjector.injectNotificationsPresenter(
        activity, notificationsPresenterProvider.get());
    UserActivity_MembersInjector.injectUserListPresenter(activity, userListPresenterProvider.get());
    UserActivity_MembersInjector.injectDriverListPresenter(
        activity, driverListPresenterProvider.get());
    UserActivity_MembersInjector.injectCalendarPresenter(activity, calendarPresenterProvider.get());
    UserActivity_MembersInjector.injectSendCommandPresenter(
        activity, sendCommandPresenterProvider.get());
    UserActivity_MembersInjector.injectUser(activity, userProvider.get());
    UserActivity_MembersInjector.injectAppStates(activity, appStatesProvider.get());
    // Gson is fetched from the AppComponent on each inject rather than through a cached provider
    // here. A null result throws NullPointerException with this message instead of injecting null.
    UserActivity_MembersInjector.injectGson(
        activity, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * The return value of injectActivity is discarded; the activity passed in is the object whose
   * members get set.
   */
  @Override
  public void inject(UserActivity activity) {
    injectActivity(activity);
  }

  /**
   * Holds the modules and the AppComponent until build. Each setter rejects null, and any module
   * left unset is replaced with a new default instance at build time.
   */
  public static final class UserActivityComponentBuilder {
    private StateModule stateModule;

    private DispatcherModule dispatcherModule;

    private DeviceRepositoryModule deviceRepositoryModule;

    private TrackingModule trackingModule;

    private ApiRepositoryModule apiRepositoryModule;

    private SettingsModule settingsModule;

    private ListenerModule listenerModule;

    private AlertModule alertModule;

    private LocationRepositoryModule locationRepositoryModule;

    private CacheModule cacheModule;

    private ReportModule2 reportModule;

    private ProfileRepositoryModule profileRepositoryModule;

    private TripRepositoryModule tripRepositoryModule;

    private AppComponent appComponent;

    private UserActivityComponentBuilder() {}

    /**
     * Defaults are written into the builder's own fields, so a repeated build reuses them. Each
     * build still makes a new component with fresh caches.
     */
    public UserActivityInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      if (deviceRepositoryModule == null) {
        this.deviceRepositoryModule = new DeviceRepositoryModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (apiRepositoryModule == null) {
        this.apiRepositoryModule = new ApiRepositoryModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (listenerModule == null) {
        this.listenerModule = new ListenerModule();
      }
      if (alertModule == null) {
        this.alertModule = new AlertModule();
      }
      if (locationRepositoryModule == null) {
        this.locationRepositoryModule = new LocationRepositoryModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (reportModule == null) {
        this.reportModule = new ReportModule2();
      }
      if (profileRepositoryModule == null) {
        this.profileRepositoryModule = new ProfileRepositoryModule();
      }
      if (tripRepositoryModule == null) {
        this.tripRepositoryModule = new TripRepositoryModule();
      }
      // AppComponent has no default. It is checked after the module defaults, so a failing build
      // still leaves those defaults stored in the builder before throwing IllegalStateException
      // naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserActivityComponent(this);
    }

    /**
     * The only required input; it supplies ApiService and Gson.
     */
    public UserActivityComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserActivityComponentBuilder stateModule(StateModule stateModule) {
      // Each setter throws NullPointerException on null and returns this for chaining. Calling one
      // again replaces the module set earlier.
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public UserActivityComponentBuilder alertModule(AlertModule alertModule) {
      this.alertModule = Preconditions.checkNotNull(alertModule);
      return this;
    }

    public UserActivityComponentBuilder listenerModule(ListenerModule listenerModule) {
      this.listenerModule = Preconditions.checkNotNull(listenerModule);
      return this;
    }

    public UserActivityComponentBuilder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public UserActivityComponentBuilder dispatcherModule(DispatcherModule dispatcherModule) {
      this.dispatcherModule = Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    public UserActivityComponentBuilder apiRepositoryModule(
        ApiRepositoryModule apiRepositoryModule) {
      this.apiRepositoryModule = Preconditions.checkNotNull(apiRepositoryModule);
      return this;
    }

    public UserActivityComponentBuilder profileRepositoryModule(
        ProfileRepositoryModule profileRepositoryModule) {
      this.profileRepositoryModule = Preconditions.checkNotNull(profileRepositoryModule);
      return this;
    }

    public UserActivityComponentBuilder deviceRepositoryModule(
        DeviceRepositoryModule deviceRepositoryModule) {
      this.deviceRepositoryModule = Preconditions.checkNotNull(deviceRepositoryModule);
      return this;
    }

    public UserActivityComponentBuilder tripRepositoryModule(
        TripRepositoryModule tripRepositoryModule) {
      this.tripRepositoryModule = Preconditions.checkNotNull(tripRepositoryModule);
      return this;
    }

    public UserActivityComponentBuilder locationRepositoryModule(
        LocationRepositoryModule locationRepositoryModule) {
      this.locationRepositoryModule = Preconditions.checkNotNull(locationRepositoryModule);
      return this;
    }

    public UserActivityComponentBuilder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public UserActivityComponentBuilder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * This setter is named reportModule2 after the module type, yet it fills the reportModule
     * field that build and initialize read.
     */
    public UserActivityComponentBuilder reportModule2(ReportModule2 reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getApiService into a Provider so the factories can take it like any other
   * dependency. It holds no cache of its own.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // A null ApiService from the AppComponent becomes a NullPointerException with this message
      // at the first request that needs it, not at build time.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
