/*
 * Builds the object graph for DeviceGenericUpdatesActivity and fills its fields. A Builder
 * collects six modules and a required AppComponent, and creates a default for any module left
 * unset. build() then runs initialize, which pairs each module's request provider, fed by a shared
 * ApiService provider, with a presenter provider fed by that request provider. Every provider
 * except the ApiService one is wrapped in DoubleCheck, so each object is created on its first
 * get() and reused for the life of this component. inject() pushes five presenters, the User, the
 * AppStates and the AppComponent's preferences into the activity, in that order.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceGenericUpdatesActivity;
import com.cylelin.android.gpstracker.DeviceGenericUpdatesActivity_MembersInjector;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.AlertPresenterFactory;
import com.cylelin.android.gpstracker.di.ApiClientFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppSettingsFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.GeofenceRepositoryFactory2;
import com.cylelin.android.gpstracker.di.GeofenceUseCaseFactory;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.SettingsRepositoryFactory;
import com.cylelin.android.gpstracker.di.SettingsUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;
import com.cylelin.android.gpstracker.repository.NotificationsRequest;
import com.cylelin.android.gpstracker.repository.PermissionRequest;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The constructor is private, so callers obtain this only from Builder.build(), typed as
 * DeviceGenericUpdatesActivityInjector. One instance can inject several activities, and those
 * activities then share the same cached objects.
 */
public final class DeviceGenericUpdatesActivityComponent
    implements DeviceGenericUpdatesActivityInjector {
  /**
   * Used only for getPreferences() during injection. It is copied from the builder as the last
   * step of initialize, after all providers exist.
   */
  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * One instance is shared by all five request factories, so every request type reaches the
   * ApiService through the same AppComponent.
   */
  private NetworkServiceProvider networkServiceProvider;

  /**
   * The fields from here down come in request/presenter pairs. Each presenter provider is built
   * from the request provider declared just above it.
   */
  private Provider<DeviceActionRequest> deviceActionRequestProvider;

  private Provider<DevicePresenter> devicePresenterProvider;

  private Provider<GeofencesRequest> geofencesRequestProvider;

  private Provider<GeofenceListPresenter> geofenceListPresenterProvider;

  private Provider<NotificationsRequest> notificationsRequestProvider;

  private Provider<NotificationsPresenter> notificationsPresenterProvider;

  private Provider<PermissionRequest> permissionRequestProvider;

  private Provider<PermissionPresenter> permissionPresenterProvider;

  private Provider<CalendarsRequest> calendarsRequestProvider;

  private Provider<CalendarPresenter> calendarPresenterProvider;

  private DeviceGenericUpdatesActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each presenter provider receives the request provider field assigned on
   * the line before it, so swapping the two lines of a pair would hand the factory a field that is
   * still null. The DoubleCheck wrappers make each value a per-component singleton: the first
   * get() builds it, and later calls return the same object.
   */
  private void initialize(final Builder builder) {

    // Both values come from the one StateModule, so replacing that module through the builder
    // changes the User and the AppStates together.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
    // Reads builder.appComponent directly because the appComponent field is not assigned until the
    // end of this method.
    this.networkServiceProvider = new NetworkServiceProvider(builder.appComponent);
    this.deviceActionRequestProvider =
        DoubleCheck.provider(
            GeofenceRepositoryFactory2.create(
                builder.geofenceModule, networkServiceProvider));
    this.devicePresenterProvider =
        DoubleCheck.provider(
            GeofenceUseCaseFactory.create(builder.geofenceModule, deviceActionRequestProvider));
    this.geofencesRequestProvider =
        DoubleCheck.provider(
            ApiClientFactory.create(builder.alertModule, networkServiceProvider));
    this.geofenceListPresenterProvider =
        DoubleCheck.provider(
            AlertPresenterFactory.create(builder.alertModule, geofencesRequestProvider));
    this.notificationsRequestProvider =
        DoubleCheck.provider(
            ApiRepositoryFactory.create(
                builder.locationRepositoryModule, networkServiceProvider));
    this.notificationsPresenterProvider =
        DoubleCheck.provider(
            AppSettingsFactory.create(
                builder.locationRepositoryModule, notificationsRequestProvider));
    this.permissionRequestProvider =
        DoubleCheck.provider(
            SettingsRepositoryFactory.create(builder.settingsModule, networkServiceProvider));
    this.permissionPresenterProvider =
        DoubleCheck.provider(
            SettingsUseCaseFactory.create(builder.settingsModule, permissionRequestProvider));
    this.calendarsRequestProvider =
        DoubleCheck.provider(
            ProfileRepositoryModuleProvideDataSourceFactory.create(
                builder.profileRepositoryModule, networkServiceProvider));
    this.calendarPresenterProvider =
        DoubleCheck.provider(
            ProfileRepositoryModuleProvideRepositoryFactory.create(
                builder.profileRepositoryModule, calendarsRequestProvider));
    this.appComponent = builder.appComponent;
  }

  /**
   * On a fresh component, each get() below builds its presenter and, through it, the paired
   * request object. Injecting a second activity with the same component hands it the very same
   * instances; for example, two injections share one DevicePresenter.
   */
  private DeviceGenericUpdatesActivity injectDeviceGenericUpdatesActivity(
      DeviceGenericUpdatesActivity instance) {
    // Pairs each member-injector method with a presenter: injectApiService gets the
    // DevicePresenter, injectDataManager the GeofenceListPresenter, injectPresenter the
    // NotificationsPresenter, injectNavigator the PermissionPresenter and injectRouter the
    // CalendarPresenter.
    DeviceGenericUpdatesActivity_MembersInjector.injectApiService(
        instance, devicePresenterProvider.get());
    DeviceGenericUpdatesActivity_MembersInjector.injectDataManager(
        instance, geofenceListPresenterProvider.get());
    DeviceGenericUpdatesActivity_MembersInjector.injectPresenter(
        instance, notificationsPresenterProvider.get());
    DeviceGenericUpdatesActivity_MembersInjector.injectNavigator(
        instance, permissionPresenterProvider.get());
    DeviceGenericUpdatesActivity_MembersInjector.injectRouter(
        instance, calendarPresenterProvider.get());
      DeviceGenericUpdatesActivity_MembersInjector.injectUser(instance, userProvider.get());
    DeviceGenericUpdatesActivity_MembersInjector.injectAppStates(instance, appStatesProvider.get());
    // Preferences are fetched from the AppComponent on every injection and are not cached. A null
    // return throws NullPointerException with the message given here instead of leaving the field
    // empty.
    DeviceGenericUpdatesActivity_MembersInjector.injectGson(instance,
            Preconditions.checkNotNull(
                appComponent.getPreferences(),
                "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the activity in place and returns nothing.
   */
  @Override
  public void inject(DeviceGenericUpdatesActivity deviceGenericUpdatesActivity) {
    injectDeviceGenericUpdatesActivity(deviceGenericUpdatesActivity);
  }

  /**
   * Collects optional module overrides and the mandatory AppComponent. Setters may be called in
   * any order, and a later call replaces an earlier value.
   */
  public static final class Builder {
    private StateModule stateModule;

    private GeofenceModule2 geofenceModule;

    private AlertModule alertModule;

    private LocationRepositoryModule locationRepositoryModule;

    private SettingsModule settingsModule;

    private ProfileRepositoryModule profileRepositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Creates a module with its no-arg constructor for each one not supplied, then requires the
     * AppComponent. The modules stay in the builder, so calling build() twice yields two
     * components that share module instances but cache separate objects. A missing AppComponent
     * fails with IllegalStateException naming its canonical class name.
     */
    public DeviceGenericUpdatesActivityInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule2();
      }
      if (alertModule == null) {
        this.alertModule = new AlertModule();
      }
      if (locationRepositoryModule == null) {
        this.locationRepositoryModule = new LocationRepositoryModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (profileRepositoryModule == null) {
        this.profileRepositoryModule = new ProfileRepositoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceGenericUpdatesActivityComponent(this);
    }

    /**
     * Every setter rejects null at once with NullPointerException. To get a default module, leave
     * the setter uncalled rather than passing null.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder alertModule(AlertModule alertModule) {
      this.alertModule = Preconditions.checkNotNull(alertModule);
      return this;
    }

    public Builder locationRepositoryModule(LocationRepositoryModule locationRepositoryModule) {
      this.locationRepositoryModule = Preconditions.checkNotNull(locationRepositoryModule);
      return this;
    }

    public Builder profileRepositoryModule(ProfileRepositoryModule profileRepositoryModule) {
      this.profileRepositoryModule = Preconditions.checkNotNull(profileRepositoryModule);
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    /**
     * The setter takes its name from the module type, while the field is geofenceModule. It sets
     * the module behind the DeviceActionRequest and DevicePresenter pair.
     */
    public Builder geofenceModule2(GeofenceModule2 geofenceModule) {
      this.geofenceModule = Preconditions.checkNotNull(geofenceModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's ApiService to a Provider without caching: every get() asks the
   * AppComponent again. Caching happens only in the DoubleCheck wrappers of the request providers
   * that receive it.
   */
  private static class NetworkServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    NetworkServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // A null ApiService raises NullPointerException with this message rather than being passed
      // on.
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
