/*
 * Builds the object graph for UserShowActivity and fills its fields. A Builder gathers twelve
 * modules and a required AppComponent, and creates a default instance for any module not supplied.
 * initialize wires eleven request/presenter pairs. Each request provider draws on one shared
 * ApiService provider, and each presenter provider draws on its paired request provider. The
 * StateModule supplies the User and AppStates. Everything except the ApiService provider is
 * wrapped in DoubleCheck, so objects are created lazily on first get() and then reused. inject()
 * hands eleven presenters, the User, the AppStates and the AppComponent's preferences to the
 * activity through UserShowActivityInjector's static methods. Objects cached here are separate
 * from those of any other component instance.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserShowActivity;
import com.cylelin.android.gpstracker.UserShowActivityInjector;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.AlertPresenterFactory;
import com.cylelin.android.gpstracker.di.ApiClientFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.BusFactory;
import com.cylelin.android.gpstracker.di.CacheFactory;
import com.cylelin.android.gpstracker.di.CacheModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.DispatcherFactory;
import com.cylelin.android.gpstracker.di.DispatcherModule;
import com.cylelin.android.gpstracker.di.ListenerFactory;
import com.cylelin.android.gpstracker.di.ListenerModule;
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
import com.cylelin.android.gpstracker.di.CoreRepositoryFactory;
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
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.repository.AttributesRequest;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;
import com.cylelin.android.gpstracker.repository.CommandRequest;
import com.cylelin.android.gpstracker.repository.CommandsRequest;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import com.cylelin.android.gpstracker.repository.DriversRequest;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;
import com.cylelin.android.gpstracker.repository.GroupsRequest;
import com.cylelin.android.gpstracker.repository.PermissionRequest;
import com.cylelin.android.gpstracker.repository.UserActionRequest;
import com.cylelin.android.gpstracker.repository.UserRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposed to callers only as UserShowInjector, the type returned by Builder.build(); the
 * constructor is private. Reusing one instance for several activities gives them shared presenter
 * instances.
 */
public final class UserShowActivityComponent implements UserShowInjector {
  /**
   * Read only during injection, to fetch preferences. It is assigned at the very end of
   * initialize.
   */
  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Shared by all eleven request factories below. Each factory receives this same provider, so all
   * network-backed requests reach the ApiService via the one AppComponent.
   */
  private NetworkServiceProvider networkServiceProvider;

  /**
   * The remaining fields form request/presenter pairs. Each presenter provider is built from the
   * request provider of its pair, and each pair uses one module from the builder.
   */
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

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<UserListPresenter> userListPresenterProvider;

  private Provider<DriversRequest> driversRequestProvider;

  private Provider<DriverListPresenter> driverListPresenterProvider;

  private Provider<CalendarsRequest> calendarsRequestProvider;

  private Provider<CalendarPresenter> calendarPresenterProvider;

  private Provider<CommandRequest> commandRequestProvider;

  private Provider<SendCommandPresenter> sendCommandPresenterProvider;

  private Provider<UserActionRequest> userActionRequestProvider;

  private Provider<UserPresenter> userPresenterProvider;

  /**
   * Called only from Builder.build(), which has already supplied default modules and confirmed
   * that the AppComponent is set.
   */
  private UserShowActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each presenter line uses the request provider field assigned on the line just before it.
   * Moving a presenter line above its request line would pass a still-null field to the factory.
   * DoubleCheck makes every wrapped provider compute once: the first get() builds the object, and
   * later calls return that same object, thread-safely.
   */
  private void initialize(final Builder builder) {

    // Both values come from the single StateModule held by the builder, so overriding that module
    // changes both at once.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
    // Uses builder.appComponent because the appComponent field is only assigned at the end of this
    // method.
    this.networkServiceProvider = new NetworkServiceProvider(builder.appComponent);
    // The deviceRepositoryModule pair produces the CommandsRequest and the CommandPresenter.
    this.commandsRequestProvider =
        DoubleCheck.provider(
            DeviceRepositoryModuleProvideDataSourceFactory.create(
                builder.deviceRepositoryModule, networkServiceProvider));
    this.commandPresenterProvider =
        DoubleCheck.provider(
            DeviceRepositoryModuleProvideRepositoryFactory.create(
                builder.deviceRepositoryModule, commandsRequestProvider));
    // The trackingModule pair produces the DevicesRequest and the DeviceListPresenter.
    this.devicesRequestProvider =
        DoubleCheck.provider(
            TrackingRepositoryFactory.create(builder.trackingModule, networkServiceProvider));
    this.deviceListPresenterProvider =
        DoubleCheck.provider(
            TrackingUseCaseFactory.create(builder.trackingModule, devicesRequestProvider));
    // The apiRepositoryModule pair produces the AttributesRequest and the AttributesPresenter.
    this.attributesRequestProvider =
        DoubleCheck.provider(
            ApiRepositoryModuleProvideDataSourceFactory.create(
                builder.apiRepositoryModule, networkServiceProvider));
    this.attributesPresenterProvider =
        DoubleCheck.provider(
            ApiRepositoryModuleProvideRepositoryFactory.create(
                builder.apiRepositoryModule, attributesRequestProvider));
    this.permissionRequestProvider =
        DoubleCheck.provider(
            SettingsRepositoryFactory.create(builder.settingsModule, networkServiceProvider));
    this.permissionPresenterProvider =
        DoubleCheck.provider(
            SettingsUseCaseFactory.create(builder.settingsModule, permissionRequestProvider));
    // The listenerModule pair produces the GroupsRequest and the GroupListPresenter.
    this.groupsRequestProvider =
        DoubleCheck.provider(
            ListenerFactory.create(builder.listenerModule, networkServiceProvider));
    this.groupListPresenterProvider =
        DoubleCheck.provider(
            PresenterFactory.create(builder.listenerModule, groupsRequestProvider));
    this.geofencesRequestProvider =
        DoubleCheck.provider(
            ApiClientFactory.create(builder.alertModule, networkServiceProvider));
    this.geofenceListPresenterProvider =
        DoubleCheck.provider(
            AlertPresenterFactory.create(builder.alertModule, geofencesRequestProvider));
    // The cacheModule pair: CacheFactory yields the UserRepository, and StoreFactory turns it into
    // the UserListPresenter.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            CacheFactory.create(builder.cacheModule, networkServiceProvider));
    this.userListPresenterProvider =
        DoubleCheck.provider(
            StoreFactory.create(builder.cacheModule, userRepositoryProvider));
    // The reportModule, a ReportModule2, produces the DriversRequest and the DriverListPresenter.
    this.driversRequestProvider =
        DoubleCheck.provider(
            DeviceRepositoryFactory.create(builder.reportModule, networkServiceProvider));
    this.driverListPresenterProvider =
        DoubleCheck.provider(
            ReportUseCaseFactory.create(builder.reportModule, driversRequestProvider));
    this.calendarsRequestProvider =
        DoubleCheck.provider(
            ProfileRepositoryModuleProvideDataSourceFactory.create(
                builder.profileRepositoryModule, networkServiceProvider));
    this.calendarPresenterProvider =
        DoubleCheck.provider(
            ProfileRepositoryModuleProvideRepositoryFactory.create(
                builder.profileRepositoryModule, calendarsRequestProvider));
    // Both halves of this pair use tripRepositoryModule. CoreRepositoryFactory builds the
    // CommandRequest, and TripRepositoryModuleProvideRepositoryFactory builds the
    // SendCommandPresenter from it.
    this.commandRequestProvider =
        DoubleCheck.provider(
            CoreRepositoryFactory.create(
                builder.tripRepositoryModule, networkServiceProvider));
    this.sendCommandPresenterProvider =
        DoubleCheck.provider(
            TripRepositoryModuleProvideRepositoryFactory.create(
                builder.tripRepositoryModule, commandRequestProvider));
    // The dispatcherModule pair: DispatcherFactory builds the UserActionRequest, and BusFactory
    // builds the UserPresenter from it.
    this.userActionRequestProvider =
        DoubleCheck.provider(
            DispatcherFactory.create(builder.dispatcherModule, networkServiceProvider));
    this.userPresenterProvider =
        DoubleCheck.provider(
            BusFactory.create(builder.dispatcherModule, userActionRequestProvider));
    this.appComponent = builder.appComponent;
  }

  /**
   * Calls each provider in a fixed order. On the first injection this triggers creation of every
   * presenter and its request object. A second injection with the same component reuses them; for
   * example, two activities injected by one component receive the same CommandPresenter.
   */
  private UserShowActivity injectUserShowActivity(UserShowActivity instance) {
    // Mapping of methods to presenters: injectUserShowPresenter gets the CommandPresenter,
    // injectGeofencePresenter the DeviceListPresenter, injectAttributeHelper the
    // AttributesPresenter and injectNotificationPresenter the PermissionPresenter.
    UserShowActivityInjector.injectUserShowPresenter(instance, commandPresenterProvider.get());
    UserShowActivityInjector.injectGeofencePresenter(instance, deviceListPresenterProvider.get());
    UserShowActivityInjector.injectAttributeHelper(instance, attributesPresenterProvider.get());
    UserShowActivityInjector.injectNotificationPresenter(
        instance, permissionPresenterProvider.get());
    // Continuing the mapping: injectDeviceInfo gets the GroupListPresenter, injectModelPresenter
    // the GeofenceListPresenter, injectUserPresenter the UserListPresenter, injectDriverPresenter
    // the DriverListPresenter and injectLinkPresenter the CalendarPresenter.
    UserShowActivityInjector.injectDeviceInfo(instance, groupListPresenterProvider.get());
    UserShowActivityInjector.injectModelPresenter(
        instance, geofenceListPresenterProvider.get());
    UserShowActivityInjector.injectUserPresenter(instance, userListPresenterProvider.get());
    UserShowActivityInjector.injectDriverPresenter(instance, driverListPresenterProvider.get());
    UserShowActivityInjector.injectLinkPresenter(instance, calendarPresenterProvider.get());
    UserShowActivityInjector.injectSendCommandPresenter(
        instance, sendCommandPresenterProvider.get());
    // injectPermissionPresenter receives the UserPresenter from the dispatcherModule pair. The
    // PermissionPresenter went to injectNotificationPresenter above.
    UserShowActivityInjector.injectPermissionPresenter(instance, userPresenterProvider.get());
      UserShowActivityInjector.injectUser(instance, userProvider.get());
    UserShowActivityInjector.injectAppState(instance, appStatesProvider.get());
    // Preferences are fetched afresh on each injection and are not cached. A null value throws
    // NullPointerException with the message shown, so the activity is never left with an empty
    // field.
    UserShowActivityInjector.injectDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }



  /**
   * The only public operation after construction. It fills the given activity in place.
   */
  @Override
  public void inject(UserShowActivity activity) {
    injectUserShowActivity(activity);
  }

  /**
   * Holds optional overrides for the twelve modules plus the mandatory AppComponent. Setters may
   * be called in any order, and a repeated call replaces the earlier value.
   */
  public static final class Builder {
    private StateModule stateModule;

    private DeviceRepositoryModule deviceRepositoryModule;

    private TrackingModule trackingModule;

    private ApiRepositoryModule apiRepositoryModule;

    private SettingsModule settingsModule;

    private ListenerModule listenerModule;

    private AlertModule alertModule;

    private CacheModule cacheModule;

    private ReportModule2 reportModule;

    private ProfileRepositoryModule profileRepositoryModule;

    private TripRepositoryModule tripRepositoryModule;

    private DispatcherModule dispatcherModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Every unset module is created with its no-arg constructor before the AppComponent check.
     * Modules remain in the builder, so two build() calls give two components that share module
     * instances but keep separate cached objects.
     */
    public UserShowInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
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
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      // Missing the AppComponent fails here with IllegalStateException, whose message is
      // AppComponent's canonical class name followed by "must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserShowActivityComponent(this);
    }

    /**
     * Each setter throws NullPointerException on null. To keep a default module, skip the setter
     * instead of passing null.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder alertModule(AlertModule alertModule) {
      this.alertModule = Preconditions.checkNotNull(alertModule);
      return this;
    }

    public Builder listenerModule(ListenerModule listenerModule) {
      this.listenerModule = Preconditions.checkNotNull(listenerModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    /**
     * Takes a ReportModule2, the module behind the DriversRequest and DriverListPresenter pair.
     */
    public Builder reportModule(ReportModule2 reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    public Builder apiRepositoryModule(ApiRepositoryModule apiRepositoryModule) {
      this.apiRepositoryModule = Preconditions.checkNotNull(apiRepositoryModule);
      return this;
    }

    public Builder profileRepositoryModule(ProfileRepositoryModule profileRepositoryModule) {
      this.profileRepositoryModule = Preconditions.checkNotNull(profileRepositoryModule);
      return this;
    }

    public Builder deviceRepositoryModule(DeviceRepositoryModule deviceRepositoryModule) {
      this.deviceRepositoryModule = Preconditions.checkNotNull(deviceRepositoryModule);
      return this;
    }

    public Builder tripRepositoryModule(TripRepositoryModule tripRepositoryModule) {
      this.tripRepositoryModule = Preconditions.checkNotNull(tripRepositoryModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      this.dispatcherModule = Preconditions.checkNotNull(dispatcherModule);
      return this;
    }
  }

  /**
   * A thin Provider over the AppComponent's ApiService with no caching of its own: each get()
   * calls getApiService() again. Reuse comes only from the DoubleCheck-wrapped request providers
   * built on top of it.
   */
  private static class NetworkServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    NetworkServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // A null ApiService raises NullPointerException with this message instead of being returned.
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
