/*
 * Assembles everything DeviceShowActivity needs and writes it into the activity on inject. The
 * builder gathers eight modules, using a default for any left unset, plus a required AppComponent.
 * initialize then creates seven request/presenter pairs: each request provider is built from one
 * module and the shared ApiService provider, and its presenter provider from the same module and
 * that request provider. All of these, plus User and AppStates, are memoized with DoubleCheck,
 * while preferences are fetched from the AppComponent on each injection.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceShowActivity;
import com.cylelin.android.gpstracker.DeviceShowActivity_MembersInjector;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.AlertPresenterFactory;
import com.cylelin.android.gpstracker.di.ApiClientFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.CoreRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.GeofenceRepositoryFactory2;
import com.cylelin.android.gpstracker.di.GeofenceUseCaseFactory;
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.ReportUseCaseFactory;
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
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.repository.AttributesRequest;
import com.cylelin.android.gpstracker.repository.CommandRequest;
import com.cylelin.android.gpstracker.repository.CommandsRequest;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;
import com.cylelin.android.gpstracker.repository.DriversRequest;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;
import com.cylelin.android.gpstracker.repository.PermissionRequest;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerDeviceShowComponent implements DeviceShowActivityInjector {
  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Shared by all seven request factories. It does no caching, so each get() goes back to
   * AppComponent.getApiService().
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Holds the DeviceActionRequest that GeofenceRepositoryFactory2 builds from geofenceModule2; the
   * matching presenter is injected through injectApiService.
   */
  private Provider<DeviceActionRequest> userRepositoryProvider;

  private Provider<DevicePresenter> userPresenterProvider;

  /**
   * Holds the GeofencesRequest that ApiClientFactory builds from alertModule; its
   * GeofenceListPresenter is injected through injectDataManager.
   */
  private Provider<GeofencesRequest> geofenceRepositoryProvider;

  private Provider<GeofenceListPresenter> geofencePresenterProvider;

  /**
   * Holds the DriversRequest built from reportModule2; its DriverListPresenter is injected through
   * injectPresenter.
   */
  private Provider<DriversRequest> deviceRepositoryProvider;

  private Provider<DriverListPresenter> devicePresenterProvider;

  /**
   * Holds the CommandsRequest built from deviceRepositoryModule; its CommandPresenter is injected
   * through injectRouter.
   */
  private Provider<CommandsRequest> sessionRepositoryProvider;

  private Provider<CommandPresenter> sessionPresenterProvider;

  /**
   * Holds the AttributesRequest built from apiRepositoryModule; its AttributesPresenter is
   * injected through injectSettings.
   */
  private Provider<AttributesRequest> authRepositoryProvider;

  private Provider<AttributesPresenter> authPresenterProvider;

  /**
   * Holds the PermissionRequest built from settingsModule; its PermissionPresenter is injected
   * through injectNavigator.
   */
  private Provider<PermissionRequest> chartRepositoryProvider;

  private Provider<PermissionPresenter> chartPresenterProvider;

  /**
   * Holds the CommandRequest that CoreRepositoryFactory builds from tripRepositoryModule; its
   * SendCommandPresenter is injected through injectPositionPresenter.
   */
  private Provider<CommandRequest> commandRepositoryProvider;

  private Provider<SendCommandPresenter> commandPresenterProvider;

  private DaggerDeviceShowComponent(DeviceShowComponentBuilder builder) {
    initialize(builder);
  }

  public static DeviceShowComponentBuilder builder() {
    return new DeviceShowComponentBuilder();
  }

  private void initialize(final DeviceShowComponentBuilder builder) {
    // The builder's appModule field is the StateModule set by stateModule(), and both User and
    // AppStates come from it.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
    // This must be assigned before the request providers below, and each request provider before
    // its presenter provider. The factories receive the field values as they stand, so reordering
    // these lines would hand them null.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.userRepositoryProvider = DoubleCheck.provider(GeofenceRepositoryFactory2.create(builder.geofenceModule2, apiServiceProvider));
    this.userPresenterProvider = DoubleCheck.provider(GeofenceUseCaseFactory.create(builder.geofenceModule2, userRepositoryProvider));
    this.geofenceRepositoryProvider = DoubleCheck.provider(ApiClientFactory.create(builder.alertModule, apiServiceProvider));
    this.geofencePresenterProvider = DoubleCheck.provider(AlertPresenterFactory.create(builder.alertModule, geofenceRepositoryProvider));
    this.deviceRepositoryProvider = DoubleCheck.provider(DeviceRepositoryFactory.create(builder.reportModule2, apiServiceProvider));
    this.devicePresenterProvider = DoubleCheck.provider(ReportUseCaseFactory.create(builder.reportModule2, deviceRepositoryProvider));
    this.sessionRepositoryProvider = DoubleCheck.provider(DeviceRepositoryModuleProvideDataSourceFactory.create(builder.deviceRepositoryModule, apiServiceProvider));
    this.sessionPresenterProvider = DoubleCheck.provider(DeviceRepositoryModuleProvideRepositoryFactory.create(builder.deviceRepositoryModule, sessionRepositoryProvider));
    this.authRepositoryProvider = DoubleCheck.provider(ApiRepositoryModuleProvideDataSourceFactory.create(builder.apiRepositoryModule, apiServiceProvider));
    this.authPresenterProvider = DoubleCheck.provider(ApiRepositoryModuleProvideRepositoryFactory.create(builder.apiRepositoryModule, authRepositoryProvider));
    this.chartRepositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(builder.settingsModule, apiServiceProvider));
    this.chartPresenterProvider = DoubleCheck.provider(SettingsUseCaseFactory.create(builder.settingsModule, chartRepositoryProvider));
    this.commandRepositoryProvider = DoubleCheck.provider(CoreRepositoryFactory.create(builder.tripRepositoryModule, apiServiceProvider));
    this.commandPresenterProvider = DoubleCheck.provider(TripRepositoryModuleProvideRepositoryFactory.create(builder.tripRepositoryModule, commandRepositoryProvider));
    // Assigned last because it is read only during injection, not by any provider built above.
    this.appComponent = builder.appComponent;
  }

  /**
   * A DoubleCheck provider builds its value on the first get() and returns the cached one
   * afterwards. The first inject call therefore creates the seven presenters, User and AppStates,
   * and later calls on this component hand the same objects to each activity.
   */
  private DeviceShowActivity injectDeviceShowActivity(DeviceShowActivity instance) {
    DeviceShowActivity_MembersInjector.injectApiService(instance, userPresenterProvider.get());
    DeviceShowActivity_MembersInjector.injectDataManager(instance, geofencePresenterProvider.get());
    DeviceShowActivity_MembersInjector.injectPresenter(instance, devicePresenterProvider.get());
    DeviceShowActivity_MembersInjector.injectRouter(instance, sessionPresenterProvider.get());
    DeviceShowActivity_MembersInjector.injectSettings(instance, authPresenterProvider.get());
    DeviceShowActivity_MembersInjector.injectNavigator(instance, chartPresenterProvider.get());
    DeviceShowActivity_MembersInjector.injectPositionPresenter(instance, commandPresenterProvider.get());
    DeviceShowActivity_MembersInjector.injectUser(instance, userProvider.get());
    DeviceShowActivity_MembersInjector.injectAppStates(instance, appStatesProvider.get());
    // Preferences are not memoized: getPreferences() is called on every inject, and a null result
    // throws NullPointerException with this message.
    DeviceShowActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(DeviceShowActivity activity) {
    injectDeviceShowActivity(activity);
  }

  /**
   * Holds module instances until build(). Setters may be called in any order, and each call
   * overwrites any earlier value.
   */
  public static final class DeviceShowComponentBuilder {
    private StateModule appModule;

    private GeofenceModule2 geofenceModule2;

    private AlertModule alertModule;

    private ReportModule2 reportModule2;

    private DeviceRepositoryModule deviceRepositoryModule;

    private ApiRepositoryModule apiRepositoryModule;

    private SettingsModule settingsModule;

    private TripRepositoryModule tripRepositoryModule;

    private AppComponent appComponent;

    private DeviceShowComponentBuilder() {
    }

    /**
     * Each of the eight modules falls back to a new default instance when unset; the AppComponent
     * has no default and throws IllegalStateException if missing. For example,
     * builder().appComponent(c).build() uses default instances of all eight modules.
     */
    public DeviceShowActivityInjector build() {
      if (appModule == null) {
        this.appModule = new StateModule();
      }
      if (geofenceModule2 == null) {
        this.geofenceModule2 = new GeofenceModule2();
      }
      if (alertModule == null) {
        this.alertModule = new AlertModule();
      }
      if (reportModule2 == null) {
        this.reportModule2 = new ReportModule2();
      }
      if (deviceRepositoryModule == null) {
        this.deviceRepositoryModule = new DeviceRepositoryModule();
      }
      if (apiRepositoryModule == null) {
        this.apiRepositoryModule = new ApiRepositoryModule();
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
      return new DaggerDeviceShowComponent(this);
    }

    /**
     * The argument becomes the required AppComponent; a null argument throws NullPointerException
     * at once.
     */
    public DeviceShowComponentBuilder appComponent(AppComponent appModule) {
      this.appComponent = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Sets the appModule field that feeds both UserFactory and AppStatesFactory.
     */
    public DeviceShowComponentBuilder stateModule(StateModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public DeviceShowComponentBuilder alertModule(AlertModule alertModule) {
      this.alertModule = Preconditions.checkNotNull(alertModule);
      return this;
    }

    public DeviceShowComponentBuilder apiRepositoryModule(ApiRepositoryModule sessionModule) {
      this.apiRepositoryModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public DeviceShowComponentBuilder deviceRepositoryModule(DeviceRepositoryModule userModule) {
      this.deviceRepositoryModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public DeviceShowComponentBuilder tripRepositoryModule(TripRepositoryModule authModule) {
      this.tripRepositoryModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public DeviceShowComponentBuilder geofenceModule2(GeofenceModule2 commandModule) {
      this.geofenceModule2 = Preconditions.checkNotNull(commandModule);
      return this;
    }

    public DeviceShowComponentBuilder settingsModule(SettingsModule chartModule) {
      this.settingsModule = Preconditions.checkNotNull(chartModule);
      return this;
    }

    public DeviceShowComponentBuilder reportModule2(ReportModule2 deviceModule) {
      this.reportModule2 = Preconditions.checkNotNull(deviceModule);
      return this;
    }
  }

  /**
   * Adapts the AppComponent to a Provider<ApiService> so the factories can take it like any other
   * provider; it holds no value of its own.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appModule;

    ApiServiceProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(appModule.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
