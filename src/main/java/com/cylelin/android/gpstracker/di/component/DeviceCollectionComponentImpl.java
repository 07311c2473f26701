/*
 * Builds the dependencies for two screens, DeviceCollectionActivity and
 * DeviceStateWiseCollectionActivity, from one set of cached providers. Builder gathers seven
 * modules, filling any left unset with defaults, and requires an AppComponent. initialize pairs
 * each module's request factory, fed by a shared NetworkProvider, with a presenter factory that
 * consumes that request provider. Each inject method then reads a different subset of these
 * providers and sets the values on its activity. Both screens can be injected from one component
 * instance, in which case they receive the same presenter objects wherever their subsets overlap.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceCollectionActivity;
import com.cylelin.android.gpstracker.DeviceCollectionMembersInjector;
import com.cylelin.android.gpstracker.DeviceStateWiseCollectionActivity;
import com.cylelin.android.gpstracker.DeviceStateWiseCollectionMembersInjector;
import com.cylelin.android.gpstracker.repository.AttributesRequest;
import com.cylelin.android.gpstracker.repository.CommandRequest;
import com.cylelin.android.gpstracker.repository.CommandsRequest;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import com.cylelin.android.gpstracker.repository.PermissionRequest;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.CoreRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.GeofenceRepositoryFactory2;
import com.cylelin.android.gpstracker.di.GeofenceUseCaseFactory;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.SettingsRepositoryFactory;
import com.cylelin.android.gpstracker.di.SettingsUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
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
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceCollectionComponentImpl implements DeviceListActivityInjector {
  /**
   * Held so that preferences can be fetched from the app component on each injection. Unlike the
   * other values, preferences are never cached in this component.
   */
  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private NetworkProvider networkProvider;

  private Provider<DevicesRequest> repositoryProvider;

  private Provider<DeviceListPresenter> presenterProvider;

  private Provider<CommandsRequest> commandsRequestProvider;

  private Provider<CommandPresenter> commandPresenterProvider;

  private Provider<AttributesRequest> attributesRequestProvider;

  private Provider<AttributesPresenter> attributesPresenterProvider;

  private Provider<PermissionRequest> permissionRequestProvider;

  private Provider<PermissionPresenter> permissionPresenterProvider;

  private Provider<DeviceActionRequest> deviceActionRequestProvider;

  private Provider<DevicePresenter> devicePresenterProvider;

  private Provider<CommandRequest> commandRequestProvider;

  private Provider<SendCommandPresenter> sendCommandPresenterProvider;

  private DeviceCollectionComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes its factory, so User, AppStates and every presenter below exist at most
    // once per component instance. All injections from that instance share them.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));

    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));

    // The single ApiService source for all six request providers. It is built from
    // builder.appComponent, which build has already guaranteed is non-null.
    this.networkProvider = new NetworkProvider(builder.appComponent);

    this.repositoryProvider =
        DoubleCheck.provider(TrackingRepositoryFactory.create(builder.trackingModule, networkProvider));

    this.presenterProvider =
        DoubleCheck.provider(TrackingUseCaseFactory.create(builder.trackingModule, repositoryProvider));

    // Each request provider must exist before the presenter provider that takes it. Otherwise the
    // presenter factory would receive a null field.
    this.commandsRequestProvider =
        DoubleCheck.provider(DeviceRepositoryModuleProvideDataSourceFactory.create(builder.deviceRepositoryModule, networkProvider));

    this.commandPresenterProvider =
        DoubleCheck.provider(DeviceRepositoryModuleProvideRepositoryFactory.create(builder.deviceRepositoryModule, commandsRequestProvider));

    this.attributesRequestProvider =
        DoubleCheck.provider(ApiRepositoryModuleProvideDataSourceFactory.create(builder.apiRepositoryModule, networkProvider));

    this.attributesPresenterProvider =
        DoubleCheck.provider(ApiRepositoryModuleProvideRepositoryFactory.create(builder.apiRepositoryModule, attributesRequestProvider));

    this.permissionRequestProvider =
        DoubleCheck.provider(SettingsRepositoryFactory.create(builder.settingsModule, networkProvider));

    this.permissionPresenterProvider =
        DoubleCheck.provider(SettingsUseCaseFactory.create(builder.settingsModule, permissionRequestProvider));

    // Assigned here, between other steps, without affecting the rest. The providers created after
    // it use networkProvider, which already holds the app component.
    this.appComponent = builder.appComponent;

    // This pair and the next one are read only by injectDeviceStateWiseCollectionActivity.
    // Injecting only DeviceCollectionActivity therefore never calls their get methods, so those
    // presenters are never created.
    this.deviceActionRequestProvider =
        DoubleCheck.provider(GeofenceRepositoryFactory2.create(builder.geofenceModule2, networkProvider));

    this.devicePresenterProvider =
        DoubleCheck.provider(GeofenceUseCaseFactory.create(builder.geofenceModule2, deviceActionRequestProvider));

    this.commandRequestProvider =
        DoubleCheck.provider(CoreRepositoryFactory.create(builder.tripRepositoryModule, networkProvider));

    this.sendCommandPresenterProvider =
        DoubleCheck.provider(TripRepositoryModuleProvideRepositoryFactory.create(builder.tripRepositoryModule, commandRequestProvider));
  }

  @Override
  public void inject(DeviceCollectionActivity activity) {
    injectDeviceCollectionActivity(activity);
  }

  @Override
  public void injectStateWise(DeviceStateWiseCollectionActivity activity) {
    injectDeviceStateWiseCollectionActivity(activity);
  }

  /**
   * Pulls four presenters plus the user, app states and preferences. A null preferences value from
   * the app component throws NullPointerException before app states are set, leaving the activity
   * partly injected.
   */
  private DeviceCollectionActivity injectDeviceCollectionActivity(DeviceCollectionActivity instance) {
    DeviceCollectionMembersInjector.injectCommandPresenter(instance, presenterProvider.get());
    DeviceCollectionMembersInjector.injectDriverPresenter(instance, commandPresenterProvider.get());
    DeviceCollectionMembersInjector.injectCollectionPresenter(instance, attributesPresenterProvider.get());
    DeviceCollectionMembersInjector.injectAttributePresenter(instance, permissionPresenterProvider.get());
    DeviceCollectionMembersInjector.injectUser(instance, userProvider.get());
    DeviceCollectionMembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceCollectionMembersInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Pulls seven cached values and the preferences. devicePresenterProvider and
   * sendCommandPresenterProvider are read only here. The first call on this component creates
   * those presenters; later calls, from either inject method, reuse whatever the other path
   * already created.
   */
  private DeviceStateWiseCollectionActivity injectDeviceStateWiseCollectionActivity(DeviceStateWiseCollectionActivity instance) {
    DeviceStateWiseCollectionMembersInjector.injectDataService(instance, presenterProvider.get());
    DeviceStateWiseCollectionMembersInjector.injectAttributesPresenter(instance, attributesPresenterProvider.get());
    DeviceStateWiseCollectionMembersInjector.injectPermissionPresenter(instance, permissionPresenterProvider.get());
    DeviceStateWiseCollectionMembersInjector.injectUser(instance, userProvider.get());
    DeviceStateWiseCollectionMembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceStateWiseCollectionMembersInjector.injectAppStates(instance, appStatesProvider.get());
    DeviceStateWiseCollectionMembersInjector.injectDevicePresenter(instance, devicePresenterProvider.get());
    DeviceStateWiseCollectionMembersInjector.injectCommandPresenter(instance, commandPresenterProvider.get());
    DeviceStateWiseCollectionMembersInjector.injectSendCommandPresenter(instance, sendCommandPresenterProvider.get());
    return instance;
  }

  /**
   * Holds the modules and the app component until build. Each setter returns this, so calls can be
   * chained in any order.
   */
  public static final class Builder {
    private StateModule stateModule;

    private TrackingModule trackingModule;

    private DeviceRepositoryModule deviceRepositoryModule;

    private ApiRepositoryModule apiRepositoryModule;

    private SettingsModule settingsModule;

    private GeofenceModule2 geofenceModule2;

    private TripRepositoryModule tripRepositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Every unset module is replaced by a default instance built with its no-argument constructor.
     * Only the app component is mandatory: without it build throws IllegalStateException, because
     * it is the sole source of ApiService and preferences.
     */
    public DeviceListActivityInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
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
      if (geofenceModule2 == null) {
        this.geofenceModule2 = new GeofenceModule2();
      }
      if (tripRepositoryModule == null) {
        this.tripRepositoryModule = new TripRepositoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceCollectionComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull rejects null with NullPointerException, so a field cannot be set back to
      // unset. A second call overwrites the first value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public Builder apiRepositoryModule(ApiRepositoryModule apiRepositoryModule) {
      this.apiRepositoryModule = Preconditions.checkNotNull(apiRepositoryModule);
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

    public Builder geofenceModule2(GeofenceModule2 geofenceModule2) {
      this.geofenceModule2 = Preconditions.checkNotNull(geofenceModule2);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
  }

  // Supplies the ApiService exposed by the app component.
  private static class NetworkProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    NetworkProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // Queries the app component on every get and throws NullPointerException if it returns null.
      // Caching happens only in the DoubleCheck wrappers around the request providers that depend
      // on this one.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
