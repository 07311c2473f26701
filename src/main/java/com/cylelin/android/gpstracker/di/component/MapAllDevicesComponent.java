/*
 * Builds the presenters, user and app-state objects that a MapAllDevicesActivity needs, then
 * injects them into it. The Builder collects up to seven modules and a required AppComponent, and
 * supplies default modules for any left unset. build() calls the private constructor, which runs
 * initialize() to chain the factory providers: each request provider is built over the shared
 * ApiService provider, and each presenter provider is built over its request provider. Every
 * DoubleCheck-wrapped provider creates its value on the first get() and returns that same instance
 * on every later call. inject() then pulls each value and passes it to the generated members
 * injector.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.MapAllDevicesActivity;
import com.cylelin.android.gpstracker.MapAllDevicesActivityMembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.EventModule;
import com.cylelin.android.gpstracker.di.EventPresenterFactory;
import com.cylelin.android.gpstracker.di.LocationClientFactory;
import com.cylelin.android.gpstracker.di.LocationFactory;
import com.cylelin.android.gpstracker.di.LocationModule;
import com.cylelin.android.gpstracker.di.ReportModule;
import com.cylelin.android.gpstracker.di.ReportPresenterFactory;
import com.cylelin.android.gpstracker.di.ReportRepositoryFactory;
import com.cylelin.android.gpstracker.di.RouteModule;
import com.cylelin.android.gpstracker.di.RouteRepositoryFactory;
import com.cylelin.android.gpstracker.di.RouteUseCaseFactory;
import com.cylelin.android.gpstracker.di.SensorFactory;
import com.cylelin.android.gpstracker.di.SensorModule;
import com.cylelin.android.gpstracker.di.ServiceFactory;
import com.cylelin.android.gpstracker.di.SessionFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.di.TrackingRepositoryFactory;
import com.cylelin.android.gpstracker.di.TrackingUseCaseFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * It is the "bridge" from the modules and injected dependencies to the activity that needs them.
 * The builder collects the modules, and inject() passes the provided dependencies
 * into the activity.
 *
 */

public final class MapAllDevicesComponent implements MapAllDevicesInjector {
  /**
   * Kept only so that injection can read getPreferences() from the AppComponent; it is assigned in
   * initialize() from the builder.
   */
  private com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the AppComponent again rather than caching the
   * application.
   */
  private ApplicationProvider applicationProvider;

  private Provider<com.patloew.rxlocation.RxLocation> locationClientProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.LocationPresenter> deviceStoreProvider;

  /**
   * Shared by all four request factories below; like applicationProvider, it is unscoped and
   * defers to the AppComponent on each get().
   */
  private NetworkServiceProvider networkServiceProvider;

  private Provider<com.cylelin.android.gpstracker.repository.LatestPositionRequest> apiProvider;

  private Provider<TrackingPresenter> sessionProvider;

  private Provider<com.cylelin.android.gpstracker.repository.UserDevicesStateRequest> preferencesProvider;

  private Provider<UserDevicesPresenter> trackerProvider;

  private Provider<com.cylelin.android.gpstracker.repository.ReportsRequest> geofenceProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.ReportPresenter> locationManagerProvider;

  private Provider<com.cylelin.android.gpstracker.repository.DevicesRequest> routeProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.DeviceListPresenter> mapProvider;

  private Provider<com.cylelin.android.gpstracker.repository.PositionsRequest> socketProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.PlaybackPresenter> chatProvider;

  /**
   * Private, so only Builder.build() reaches it, and only after that method has filled default
   * modules and confirmed that the AppComponent is set.
   */
  private MapAllDevicesComponent(Builder builder) {
    initialize(builder);
  }

  /** Returns a builder that will be used to construct the desired {@link MapAllDevicesInjector}. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before any provider built on it, for example
   * locationClientProvider before deviceStoreProvider. Swapping them would hand a still-null field
   * to the factory. Nothing is created here; objects are built lazily on the first get().
   */
  private void initialize(final Builder builder) {
    // Both providers come from the same StateModule, and the DoubleCheck wrapping gives one User
    // and one AppStates per component.
    this.userProvider =
        dagger.internal.DoubleCheck.provider(UserFactory.create(builder.stateModule));
    this.appStatesProvider =
        dagger.internal.DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // The RxLocation client gets the application through applicationProvider, so the AppComponent
    // is first consulted when the client is first requested.
    this.locationClientProvider =
        dagger.internal.DoubleCheck.provider(
            LocationClientFactory.create(builder.locationModule, applicationProvider));
    this.deviceStoreProvider =
        dagger.internal.DoubleCheck.provider(
            LocationFactory.create(builder.locationModule, locationClientProvider));
    this.networkServiceProvider =
        new NetworkServiceProvider(builder.appComponent);
    // Each request provider is paired with the presenter provider on the next assignment, which
    // wraps it; sessionProvider therefore yields a TrackingPresenter built on this
    // LatestPositionRequest.
    this.apiProvider =
        dagger.internal.DoubleCheck.provider(
            RouteRepositoryFactory.create(builder.routeModule, networkServiceProvider));
    this.sessionProvider =
        dagger.internal.DoubleCheck.provider(
            RouteUseCaseFactory.create(builder.routeModule, apiProvider));
    this.preferencesProvider =
        dagger.internal.DoubleCheck.provider(
            SensorFactory.create(builder.sensorModule, networkServiceProvider));
    this.trackerProvider =
        dagger.internal.DoubleCheck.provider(
            ServiceFactory.create(builder.sensorModule, preferencesProvider));
    this.geofenceProvider =
        dagger.internal.DoubleCheck.provider(
            SessionFactory.create(builder.eventModule, networkServiceProvider));
    this.locationManagerProvider =
        dagger.internal.DoubleCheck.provider(
            EventPresenterFactory.create(builder.eventModule, geofenceProvider));
    // Assigned between the provider chains; nothing in initialize() reads this field, because the
    // two nested providers captured builder.appComponent directly.
    this.appComponent = builder.appComponent;
    this.routeProvider =
        dagger.internal.DoubleCheck.provider(
            TrackingRepositoryFactory.create(builder.trackingModule, networkServiceProvider));
    this.mapProvider =
        dagger.internal.DoubleCheck.provider(
            TrackingUseCaseFactory.create(builder.trackingModule, routeProvider));
    this.socketProvider =
        dagger.internal.DoubleCheck.provider(
            ReportRepositoryFactory.create(builder.reportModule, networkServiceProvider));
    this.chatProvider =
        dagger.internal.DoubleCheck.provider(
            ReportPresenterFactory.create(builder.reportModule, socketProvider));
  }

  /**
   * Each get() on a DoubleCheck provider creates its value the first time and reuses it
   * afterwards. Calling inject() on two activities from one component therefore gives both
   * activities the same presenter instances. deviceStoreProvider.get() can cascade: it first
   * builds the RxLocation client, which reaches the application.
   */
  private MapAllDevicesActivity injectMapAllDevicesActivity(MapAllDevicesActivity instance) {
    // The injector method names do not line up with the provider field names; the pairing follows
    // types. injectMapPresenter receives the TrackingPresenter, injectTrackingPresenter the
    // UserDevicesPresenter, injectPlaybackPresenter the ReportPresenter, injectReportPresenter the
    // DeviceListPresenter, and injectLiveUpdatesPresenter the PlaybackPresenter.
    MapAllDevicesActivityMembersInjector.injectDevicePresenter(instance, deviceStoreProvider.get());
    MapAllDevicesActivityMembersInjector.injectMapPresenter(instance, sessionProvider.get());
    MapAllDevicesActivityMembersInjector.injectTrackingPresenter(instance, trackerProvider.get());
    MapAllDevicesActivityMembersInjector.injectPlaybackPresenter(instance, locationManagerProvider.get());
    MapAllDevicesActivityMembersInjector.injectUser(instance, userProvider.get());
    // The Gson slot is filled from getPreferences() on every call and is not cached. If that
    // returns null, checkNotNull throws NullPointerException with this message, and the steps
    // below never run, while the fields set above stay set.
    MapAllDevicesActivityMembersInjector.injectGson(
            instance,
            Preconditions.checkNotNull(
                    appComponent.getPreferences(),
                    "Cannot return null from a non-@Nullable component method"));
    MapAllDevicesActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
    MapAllDevicesActivityMembersInjector.injectReportPresenter(instance, mapProvider.get());
    MapAllDevicesActivityMembersInjector.injectLiveUpdatesPresenter(instance, chatProvider.get());
    return instance;
  }

  /**
   * Returns nothing; the activity is filled in place.
   */
  @Override
  public void inject(final MapAllDevicesActivity activity) {
    injectMapAllDevicesActivity(activity);
  }

  /** A builder for the {@link MapAllDevicesInjector}. */
  public static final class Builder {
    /**
     * Each module field stays null until a setter is called, and build() replaces any null module
     * with a fresh default.
     */
    private StateModule stateModule;
    private LocationModule locationModule;
    private RouteModule routeModule;
    private SensorModule sensorModule;
    private EventModule eventModule;
    private TrackingModule trackingModule;
    private ReportModule reportModule;
    private com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Required before build(). Passing null throws NullPointerException at once rather than at
     * build time.
     */
    public Builder initialize(com.cylelin.android.gpstracker.di.component.AppComponent app) {
      this.appComponent = Preconditions.checkNotNull(app);
      return this;
    }

    /**
     * The overload used depends on the argument's static type. Calling one overload twice keeps
     * only the last module, and a null argument throws NullPointerException.
     */
    public Builder addModule(ReportModule reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    public Builder addModule(StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public Builder addModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder addModule(SensorModule sensorModule) {
      this.sensorModule = Preconditions.checkNotNull(sensorModule);
      return this;
    }

    public Builder addModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder addModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder addModule(RouteModule routeModule) {
      this.routeModule = Preconditions.checkNotNull(routeModule);
      return this;
    }

    /**
     * For example, builder().initialize(app).build() runs with seven default modules. The builder
     * is not reset, so a second build() gives a new component that shares the same module objects,
     * but with separate DoubleCheck caches.
     */
    public MapAllDevicesInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (routeModule == null) {
        this.routeModule = new RouteModule();
      }
      if (sensorModule == null) {
        this.sensorModule = new SensorModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (reportModule == null) {
        this.reportModule = new ReportModule();
      }
      // Checked only after the defaults are filled, because an AppComponent has no default. The
      // exception message is the AppComponent's canonical class name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
                com.cylelin.android.gpstracker.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MapAllDevicesComponent(this);
    }
  }

  /**
   * Adapts AppComponent.getApplication() to a Provider so that LocationClientFactory can take it
   * like any other dependency.
   */
  private static class ApplicationProvider implements Provider<GPSTrackerApplication> {
    private final com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

    ApplicationProvider(com.cylelin.android.gpstracker.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GPSTrackerApplication get() {
      // A null application throws NullPointerException with this message at the moment of the
      // get() call.
      return Preconditions.checkNotNull(
          appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getApiService() to a Provider, and calls it on every get() without
   * caching.
   */
  private static class NetworkServiceProvider implements Provider< com.cylelin.android.gpstracker.network.ApiService> {
    private final com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

    NetworkServiceProvider(com.cylelin.android.gpstracker.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public  com.cylelin.android.gpstracker.network.ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
