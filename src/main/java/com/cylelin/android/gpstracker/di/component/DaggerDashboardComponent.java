/*
 * Builds the object graph for DashboardActivity and fills in its fields. A Builder gathers seven
 * modules, creating a default for any left unset, plus a required AppComponent. The constructor
 * then wires every provider once in initialize, and inject takes one value from each provider and
 * puts it into the activity. Most providers are wrapped in DoubleCheck, so each value is built on
 * first request and then reused for the life of this component instance. The ApiService and the
 * preferences come from the AppComponent on every request instead.
 */
package com.cylelin.android.gpstracker.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.cylelin.android.gpstracker.DashboardActivity;
import com.cylelin.android.gpstracker.DashboardActivityMembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.CoreRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.GeofenceModule;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.GeofencePresenterFactory;
import com.cylelin.android.gpstracker.di.GeofenceRepositoryFactory;
import com.cylelin.android.gpstracker.di.GeofenceRepositoryFactory2;
import com.cylelin.android.gpstracker.di.GeofenceUseCaseFactory;
import com.cylelin.android.gpstracker.di.RepositoryFactory;
import com.cylelin.android.gpstracker.di.RepositoryModule;
import com.cylelin.android.gpstracker.di.SensorFactory;
import com.cylelin.android.gpstracker.di.SensorModule;
import com.cylelin.android.gpstracker.di.ServiceFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModule;
import com.cylelin.android.gpstracker.di.TripRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.di.ViewModelFactory;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PushTokenPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.ServerPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.repository.CommandRequest;
import com.cylelin.android.gpstracker.repository.CommandsRequest;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;
import com.cylelin.android.gpstracker.repository.ServerRequest;
import com.cylelin.android.gpstracker.repository.UserDevicesStateRequest;
import com.cylelin.android.gpstracker.repository.UserPasswordRequest;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Implements DashboardInjector. One instance can inject several activities, and those activities
 * then share the cached presenters and requests it holds.
 */
public final class DaggerDashboardComponent implements DashboardInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Not cached: each get() asks the AppComponent again.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Source of the preferences injected into the activity.
   */
  private AppComponent appComponent;

  /**
   * From here on the fields come in pairs: a request built on the ApiService, then a presenter
   * built on that request. Each pair shares one module in initialize, so read each field by its
   * generic type.
   */
  private Provider<UserDevicesStateRequest> notificationLocalSettingsProvider;

  private Provider<UserDevicesPresenter> notificationPresenterProvider;

  private Provider<UserPasswordRequest> notificationLocalDataStoreProvider;

  private Provider<PushTokenPresenter> notificationViewModelProvider;

  private Provider<ServerRequest> notificationRemoteServiceProvider;

  private Provider<ServerPresenter> notifierProvider;

  private Provider<DeviceActionRequest> notificationRepositoryProvider;

  private Provider<DevicePresenter> trackerProvider;

  private Provider<CommandsRequest> offlineStorageStoreProvider;

  private Provider<CommandPresenter> offlineStoragePresenterProvider;

  private Provider<CommandRequest> detailViewModelProvider;

  private Provider<SendCommandPresenter> mapAdapterProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already filled in the modules and
   * checked the AppComponent.
   */
  private DaggerDashboardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider once. Order matters: each factory is handed the current value of a
   * provider field, so a provider must be assigned before the one that depends on it. If
   * notificationPresenterProvider were built before notificationLocalSettingsProvider, its factory
   * would receive null. Each DoubleCheck wrapper builds its value on the first get() for this
   * component and returns that same value afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // User and AppStates both come from the same StateModule instance but are cached separately.
    this.userProvider =
        DoubleCheck.provider(
            UserFactory.create(builder.stateModule));
    this.appStatesProvider =
        DoubleCheck.provider(
            AppStatesFactory.create(builder.stateModule));
    // Shared by all five request factories below, and not wrapped, so every one of them reaches
    // the AppComponent through it.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.notificationLocalSettingsProvider =
        DoubleCheck.provider(
            SensorFactory.create(
                builder.sensorModule, apiServiceProvider));
    // Takes the DoubleCheck provider assigned just above rather than a new one, so any
    // UserDevicesStateRequest drawn from it is this component's single cached instance.
    this.notificationPresenterProvider =
        DoubleCheck.provider(
            ServiceFactory.create(
                builder.sensorModule, notificationLocalSettingsProvider));
    this.notificationLocalDataStoreProvider =
        DoubleCheck.provider(
            GeofenceRepositoryFactory.create(
                builder.geofenceModule, apiServiceProvider));
    this.notificationViewModelProvider =
        DoubleCheck.provider(
            GeofencePresenterFactory.create(
                builder.geofenceModule, notificationLocalDataStoreProvider));
    this.notificationRemoteServiceProvider =
        DoubleCheck.provider(
            RepositoryFactory.create(
                builder.repositoryModule, apiServiceProvider));
    this.notifierProvider =
        DoubleCheck.provider(
            ViewModelFactory.create(
                builder.repositoryModule, notificationRemoteServiceProvider));
    // Assigned here rather than first, because nothing in initialize reads this field; only
    // injection does.
    this.appComponent = builder.appComponent;
    // The three pairs that follow repeat the same two steps, each pair with its own module:
    // GeofenceModule2, DeviceRepositoryModule, then TripRepositoryModule.
    this.notificationRepositoryProvider =
        DoubleCheck.provider(
            GeofenceRepositoryFactory2.create(
                builder.geofenceModule2, apiServiceProvider));
    this.trackerProvider =
        DoubleCheck.provider(
            GeofenceUseCaseFactory.create(
                builder.geofenceModule2, notificationRepositoryProvider));
    this.offlineStorageStoreProvider =
        DoubleCheck.provider(
            DeviceRepositoryModuleProvideDataSourceFactory.create(
                builder.deviceRepositoryModule, apiServiceProvider));
    this.offlineStoragePresenterProvider =
        DoubleCheck.provider(
            DeviceRepositoryModuleProvideRepositoryFactory.create(
                builder.deviceRepositoryModule, offlineStorageStoreProvider));
    this.detailViewModelProvider =
        DoubleCheck.provider(
            CoreRepositoryFactory.create(
                builder.tripRepositoryModule, apiServiceProvider));
    this.mapAdapterProvider =
        DoubleCheck.provider(
            TripRepositoryModuleProvideRepositoryFactory.create(
                builder.tripRepositoryModule, detailViewModelProvider));
  }

  /**
   * Calls get() on each provider and hands the result to the matching member injector. On a fresh
   * component the first call creates the value, and later calls return the cached one. Only the
   * preferences are fetched from the AppComponent each time; a null there throws
   * NullPointerException with the given message instead of reaching the activity. Returns the
   * instance it was given.
   */
  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    // Each member injector receives the type of the provider passed to it. For example,
    // injectDeviceRepository gets the UserDevicesPresenter, injectTracker the ServerPresenter and
    // injectAdapter the DevicePresenter.
    DashboardActivityMembersInjector.injectDeviceRepository(instance, notificationPresenterProvider.get());
    DashboardActivityMembersInjector.injectNotifier(instance, notificationViewModelProvider.get());
    DashboardActivityMembersInjector.injectTracker(instance, notifierProvider.get());
    DashboardActivityMembersInjector.injectUser(instance, userProvider.get());
    DashboardActivityMembersInjector.injectPreferences(instance, checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    DashboardActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
    DashboardActivityMembersInjector.injectAdapter(instance, trackerProvider.get());
    DashboardActivityMembersInjector.injectStorage(instance, offlineStoragePresenterProvider.get());
    DashboardActivityMembersInjector.injectSendCommandPresenter(instance, mapAdapterProvider.get());
    return instance;
  }

  /**
   * Fills the activity in place and discards the returned reference.
   */
  @Override
  public void inject(DashboardActivity activity) {
    injectDashboardActivity(activity);
  }

  /**
   * Adapts getApiService() on the AppComponent to a Provider. It holds no cache, so every get()
   * repeats the lookup and throws NullPointerException if that lookup yields null.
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
   * Each setter rejects null at once with NullPointerException and returns this for chaining.
   */
  public static final class Builder {
    private StateModule stateModule;

    private SensorModule sensorModule;

    private GeofenceModule geofenceModule;

    private RepositoryModule repositoryModule;

    private GeofenceModule2 geofenceModule2;

    private DeviceRepositoryModule deviceRepositoryModule;

    private TripRepositoryModule tripRepositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Any module not set is replaced by a new default and stored back into the builder, so a
     * second build() gives a new component that shares the same module objects. Only the
     * AppComponent has no default: if it was never set, this throws IllegalStateException naming
     * its class. The defaults are assigned before that check, so they stay in the builder even
     * when the build fails.
     */
    public DashboardInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (sensorModule == null) {
        this.sensorModule = new SensorModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (geofenceModule2 == null) {
        this.geofenceModule2 = new GeofenceModule2();
      }
      if (deviceRepositoryModule == null) {
        this.deviceRepositoryModule = new DeviceRepositoryModule();
      }
      if (tripRepositoryModule == null) {
        this.tripRepositoryModule = new TripRepositoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDashboardComponent(this);
    }

    /**
     * Setter names differ from the module types they fill. This one sets the StateModule,
     * setNetworkModule sets the SensorModule, and so on, so go by the parameter type.
     */
    public Builder setAppModule(StateModule appModule) {
      this.stateModule = checkNotNull(appModule);
      return this;
    }

    public Builder setUtilsModule(GeofenceModule utilsModule) {
      this.geofenceModule = checkNotNull(utilsModule);
      return this;
    }

    public Builder setSessionModule(DeviceRepositoryModule sessionModule) {
      this.deviceRepositoryModule = checkNotNull(sessionModule);
      return this;
    }

    public Builder setDataModule(RepositoryModule dataModule) {
      this.repositoryModule = checkNotNull(dataModule);
      return this;
    }

    public Builder setStorageModule(TripRepositoryModule storageModule) {
      this.tripRepositoryModule = checkNotNull(storageModule);
      return this;
    }

    public Builder setNetworkModule(SensorModule networkModule) {
      this.sensorModule = checkNotNull(networkModule);
      return this;
    }

    public Builder setUserModule(GeofenceModule2 userModule) {
      this.geofenceModule2 = checkNotNull(userModule);
      return this;
    }

    /**
     * The only required input; without it build() throws.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}
