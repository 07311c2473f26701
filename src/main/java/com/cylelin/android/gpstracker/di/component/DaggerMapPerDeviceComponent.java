/*
 * Builds the object graph that fills a MapPerDeviceActivity's injected members. ComponentBuilder
 * collects eight modules, creating a default for any left unset, and requires an AppComponent. The
 * private constructor then runs initialize, which wires each provider to its module and to the
 * upstream provider it depends on. Every provider except the two AppComponent adapters is wrapped
 * in DoubleCheck, so its value is created on the first get() and reused for this component's
 * lifetime. The application and the ApiService are fetched from AppComponent on every request, and
 * inject() pulls one value per field and hands it to the matching
 * MapPerDeviceActivityMembersInjector method.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.MapPerDeviceActivity;
import com.cylelin.android.gpstracker.MapPerDeviceActivityMembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.CoreRepositoryFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.EventPresenterFactory;
import com.cylelin.android.gpstracker.di.GeofenceRepositoryFactory2;
import com.cylelin.android.gpstracker.di.GeofenceUseCaseFactory;
import com.cylelin.android.gpstracker.di.LocationClientFactory;
import com.cylelin.android.gpstracker.di.LocationFactory;
import com.cylelin.android.gpstracker.di.ReportPresenterFactory;
import com.cylelin.android.gpstracker.di.ReportRepositoryFactory;
import com.cylelin.android.gpstracker.di.RouteRepositoryFactory;
import com.cylelin.android.gpstracker.di.RouteUseCaseFactory;
import com.cylelin.android.gpstracker.di.SessionFactory;
import com.cylelin.android.gpstracker.di.TripRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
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

public final class DaggerMapPerDeviceComponent implements MapPerDeviceInjector {
  /**
   * Read only at injection time, for getPreferences. It is assigned at the end of initialize.
   */
  private com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

  /**
   * Cached per component: DoubleCheck makes every get() after the first return the same User built
   * from stateModule.
   */
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Not cached. Each get() asks appComponent for the application again and throws
   * NullPointerException if it returns null.
   */
  private ApplicationProvider applicationProvider;

  /**
   * Depends on applicationProvider, so the application is first requested when this provider is
   * first resolved, not at build time.
   */
  private Provider<com.patloew.rxlocation.RxLocation> locationClientProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.LocationPresenter> deviceStoreProvider;

  /**
   * Shared by six repository-level factories in initialize, so all of them draw the ApiService
   * from the same AppComponent.
   */
  private NetworkServiceProvider networkServiceProvider;

  private Provider<com.cylelin.android.gpstracker.repository.LatestPositionRequest> apiProvider;

  private Provider<TrackingPresenter> sessionProvider;

  private Provider<com.cylelin.android.gpstracker.repository.PositionsRequest> socketProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.PlaybackPresenter> chatProvider;

  private Provider<com.cylelin.android.gpstracker.repository.CommandsRequest> geofenceProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.CommandPresenter> locationManagerProvider;

  private Provider<com.cylelin.android.gpstracker.repository.CommandRequest> routeProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.SendCommandPresenter> mapProvider;

  private Provider<com.cylelin.android.gpstracker.repository.DeviceActionRequest> settingsProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.DevicePresenter> notificationProvider;

  private Provider<com.cylelin.android.gpstracker.repository.ReportsRequest> alarmProvider;

  private Provider<com.cylelin.android.gpstracker.presenter.ReportPresenter> alarmManagerProvider;

  /**
   * Private, so instances come only from ComponentBuilder.build(). That method ensures
   * appComponent is set and every module is non-null before initialize reads them.
   */
  private DaggerMapPerDeviceComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  /** Returns a builder that will be used to construct the desired {@link MapPerDeviceInjector}. */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Assignment order matters: each factory receives the provider object itself, so every upstream
   * provider must be assigned before the line that passes it on. Moving a dependent line earlier
   * would hand that factory a null reference. Only provider wrappers are created here; the values
   * appear lazily on the first get().
   */
  private void initialize(final ComponentBuilder builder) {
    this.userProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.stateModule));
    this.appStatesProvider =
        dagger.internal.DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
    // A plain wrapper, not DoubleCheck-wrapped, so no application reference is held here.
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    this.locationClientProvider =
        dagger.internal.DoubleCheck.provider(
            LocationClientFactory.create(builder.locationModule, applicationProvider));
    // Two-step chain: deviceStoreProvider depends on locationClientProvider, which depends on
    // applicationProvider and so on appComponent.getApplication().
    this.deviceStoreProvider =
        dagger.internal.DoubleCheck.provider(
            LocationFactory.create(builder.locationModule, locationClientProvider));
    this.networkServiceProvider =
        new NetworkServiceProvider(builder.appComponent);
    // From here one pattern repeats six times. A provider is built from networkServiceProvider,
    // then a second provider from the same module is built on top of it; for example, apiProvider
    // feeds sessionProvider through routeModule.
    this.apiProvider =
        dagger.internal.DoubleCheck.provider(
            RouteRepositoryFactory.create(builder.routeModule, networkServiceProvider));
    this.sessionProvider =
        dagger.internal.DoubleCheck.provider(
            RouteUseCaseFactory.create(builder.routeModule, apiProvider));
    this.socketProvider =
        dagger.internal.DoubleCheck.provider(
            ReportRepositoryFactory.create(builder.reportModule, networkServiceProvider));
    this.chatProvider =
        dagger.internal.DoubleCheck.provider(
            ReportPresenterFactory.create(builder.reportModule, socketProvider));
    // Both this provider and locationManagerProvider use deviceRepositoryModule. The second one
    // receives geofenceProvider, not networkServiceProvider.
    this.geofenceProvider =
        dagger.internal.DoubleCheck.provider(
            DeviceRepositoryModuleProvideDataSourceFactory.create(
                builder.deviceRepositoryModule, networkServiceProvider));
    this.locationManagerProvider =
        dagger.internal.DoubleCheck.provider(
            DeviceRepositoryModuleProvideRepositoryFactory.create(
                builder.deviceRepositoryModule, geofenceProvider));
    this.routeProvider =
        dagger.internal.DoubleCheck.provider(
            CoreRepositoryFactory.create(builder.tripRepositoryModule, networkServiceProvider));
    this.mapProvider =
        dagger.internal.DoubleCheck.provider(
            TripRepositoryModuleProvideRepositoryFactory.create(
                builder.tripRepositoryModule, routeProvider));
    this.settingsProvider =
        dagger.internal.DoubleCheck.provider(
            GeofenceRepositoryFactory2.create(builder.geofenceModule, networkServiceProvider));
    this.notificationProvider =
        dagger.internal.DoubleCheck.provider(
            GeofenceUseCaseFactory.create(builder.geofenceModule, settingsProvider));
    this.alarmProvider =
        dagger.internal.DoubleCheck.provider(
            SessionFactory.create(builder.eventModule, networkServiceProvider));
    this.alarmManagerProvider =
        dagger.internal.DoubleCheck.provider(
            EventPresenterFactory.create(builder.eventModule, alarmProvider));
    // Stored last because only injectMapPerDeviceActivity reads it. The two adapters above already
    // hold their own reference to the same AppComponent.
    this.appComponent = builder.appComponent;
  }

  /**
   * Resolves each provider in turn. The first call creates the whole chain behind each cached
   * provider, and later calls reuse those instances, even for another activity injected through
   * the same component. The preferences value is not cached and is fetched from appComponent on
   * each injection. Returns the instance it was given.
   */
  private MapPerDeviceActivity injectMapPerDeviceActivity(MapPerDeviceActivity instance) {
    MapPerDeviceActivityMembersInjector.injectDeviceRepository(instance, deviceStoreProvider.get());
    MapPerDeviceActivityMembersInjector.injectDataManager(instance, sessionProvider.get());
    MapPerDeviceActivityMembersInjector.injectSocketManager(instance, chatProvider.get());
    MapPerDeviceActivityMembersInjector.injectDevicePresenter(instance, locationManagerProvider.get());
    MapPerDeviceActivityMembersInjector.injectSendCommandPresenter(instance, mapProvider.get());
    MapPerDeviceActivityMembersInjector.injectMapPresenter(instance, notificationProvider.get());
    MapPerDeviceActivityMembersInjector.injectNavigator(instance, alarmManagerProvider.get());
    MapPerDeviceActivityMembersInjector.injectUser(instance, userProvider.get());
    // getPreferences() is read fresh each time. A null result throws NullPointerException with
    // this message before injectGson runs, leaving the eight fields set above already assigned.
    MapPerDeviceActivityMembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.getPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    MapPerDeviceActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(final MapPerDeviceActivity activity) {
    injectMapPerDeviceActivity(activity);
  }

  /** A builder for the {@link MapPerDeviceInjector}. */
  public static final class ComponentBuilder {
    private com.cylelin.android.gpstracker.di.StateModule stateModule;
    private com.cylelin.android.gpstracker.di.LocationModule locationModule;
    private com.cylelin.android.gpstracker.di.RouteModule routeModule;
    private com.cylelin.android.gpstracker.di.ReportModule reportModule;
    private com.cylelin.android.gpstracker.di.DeviceRepositoryModule deviceRepositoryModule;
    private com.cylelin.android.gpstracker.di.TripRepositoryModule tripRepositoryModule;
    private com.cylelin.android.gpstracker.di.GeofenceModule2 geofenceModule;
    private com.cylelin.android.gpstracker.di.EventModule eventModule;
    private com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

    private ComponentBuilder() {}

    public ComponentBuilder appComponent(com.cylelin.android.gpstracker.di.component.AppComponent app) {
      this.appComponent = Preconditions.checkNotNull(app);
      return this;
    }

    public ComponentBuilder reportModule(com.cylelin.android.gpstracker.di.ReportModule reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    public ComponentBuilder stateModule(com.cylelin.android.gpstracker.di.StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public ComponentBuilder eventModule(com.cylelin.android.gpstracker.di.EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public ComponentBuilder locationModule(com.cylelin.android.gpstracker.di.LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public ComponentBuilder deviceRepositoryModule(com.cylelin.android.gpstracker.di.DeviceRepositoryModule deviceRepositoryModule) {
      this.deviceRepositoryModule = Preconditions.checkNotNull(deviceRepositoryModule);
      return this;
    }

    public ComponentBuilder tripRepositoryModule(com.cylelin.android.gpstracker.di.TripRepositoryModule tripRepositoryModule) {
      this.tripRepositoryModule = Preconditions.checkNotNull(tripRepositoryModule);
      return this;
    }

    public ComponentBuilder routeModule(com.cylelin.android.gpstracker.di.RouteModule routeModule) {
      this.routeModule = Preconditions.checkNotNull(routeModule);
      return this;
    }

    public ComponentBuilder geofenceModule2(com.cylelin.android.gpstracker.di.GeofenceModule2 geofenceModule) {
      this.geofenceModule = Preconditions.checkNotNull(geofenceModule);
      return this;
    }

    /**
     * Each unset module gets a fresh default instance that is stored back into the builder, so a
     * second build() reuses those same module objects. appComponent has no default, and omitting
     * it throws IllegalStateException naming AppComponent. Each call returns a new component with
     * its own DoubleCheck caches.
     */
    public com.cylelin.android.gpstracker.di.component.MapPerDeviceInjector build() {
      if (stateModule == null) {
        this.stateModule = new com.cylelin.android.gpstracker.di.StateModule();
      }
      if (locationModule == null) {
        this.locationModule = new com.cylelin.android.gpstracker.di.LocationModule();
      }
      if (routeModule == null) {
        this.routeModule = new com.cylelin.android.gpstracker.di.RouteModule();
      }
      if (reportModule == null) {
        this.reportModule = new com.cylelin.android.gpstracker.di.ReportModule();
      }
      if (deviceRepositoryModule == null) {
        this.deviceRepositoryModule = new com.cylelin.android.gpstracker.di.DeviceRepositoryModule();
      }
      if (tripRepositoryModule == null) {
        this.tripRepositoryModule = new com.cylelin.android.gpstracker.di.TripRepositoryModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new com.cylelin.android.gpstracker.di.GeofenceModule2();
      }
      if (eventModule == null) {
        this.eventModule = new com.cylelin.android.gpstracker.di.EventModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
                com.cylelin.android.gpstracker.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new com.cylelin.android.gpstracker.di.component.DaggerMapPerDeviceComponent(this);
    }
  }

  /**
   * Adapts AppComponent.getApplication() to the Provider interface so a factory can take it as a
   * dependency. It holds no cached value.
   */
  private static class ApplicationProvider implements Provider<GPSTrackerApplication> {
    private final com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

    ApplicationProvider(com.cylelin.android.gpstracker.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GPSTrackerApplication get() {
      return Preconditions.checkNotNull(
          appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter for getApiService(). Because it is not DoubleCheck-wrapped, each dependent
   * provider gets whatever AppComponent returns at the moment it resolves.
   */
  private static class NetworkServiceProvider implements Provider<com.cylelin.android.gpstracker.network.ApiService> {
    private final com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

    NetworkServiceProvider(com.cylelin.android.gpstracker.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.cylelin.android.gpstracker.network.ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
