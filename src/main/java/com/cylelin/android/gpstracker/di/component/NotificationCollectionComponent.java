/*
 * Builds the three presenters, user and app-state objects that a NotificationCollectionActivity
 * needs, then injects them into it. The ComponentBuilder takes four optional modules and a
 * required AppComponent, and creates default modules for any not given. The private constructor
 * runs initialize(), which chains the factory providers: one ApiService provider feeds three
 * request providers, and each request provider feeds one presenter provider. Every
 * DoubleCheck-wrapped provider creates its value on its first get() and returns that same instance
 * after. inject() then pulls each value and passes it to the generated members injector.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.NotificationCollectionActivity;
import com.cylelin.android.gpstracker.NotificationCollectionActivityMembersInjector;
import com.cylelin.android.gpstracker.di.AlertRepositoryFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppSettingsFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationEditPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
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

public final class NotificationCollectionComponent implements NotificationCollectionInjector {
  /**
   * Read only during injection, for getPreferences(); it is assigned last in initialize().
   */
  private com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Despite its name, it holds the ApiService provider that all three request factories share; it
   * defers to the AppComponent on each get().
   */
  private NetworkServiceProvider applicationProvider;

  private Provider<com.cylelin.android.gpstracker.repository.NotificationsRequest> locationClientProvider;

  private Provider<NotificationsPresenter> notificationStoreProvider;

  private Provider<com.cylelin.android.gpstracker.repository.NotificationRequest> pushProvider;

  private Provider<NotificationEditPresenter> pushManagerProvider;

  private Provider<com.cylelin.android.gpstracker.repository.CalendarsRequest> syncProvider;

  private Provider<CalendarPresenter> syncManagerProvider;

  /**
   * Reached only through ComponentBuilder.build(), after that method has filled default modules
   * and checked that the AppComponent is set.
   */
  private NotificationCollectionComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns a builder that will be used to construct the desired {@link
   * NotificationCollectionInjector}.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Each provider must be assigned before the provider that wraps it; for example,
   * locationClientProvider must come before notificationStoreProvider, or the factory would
   * receive null. Nothing is created until the first get().
   */
  private void initialize(final ComponentBuilder builder) {
    this.userProvider =
        dagger.internal.DoubleCheck.provider(com.cylelin.android.gpstracker.di.UserFactory.create(builder.stateModule));
    this.appStatesProvider =
        dagger.internal.DoubleCheck.provider(com.cylelin.android.gpstracker.di.AppStatesFactory.create(builder.stateModule));
    this.applicationProvider =
        new NetworkServiceProvider(builder.appComponent);
    // The NotificationsRequest comes from locationRepositoryModule, and the next assignment wraps
    // it into the NotificationsPresenter from the same module.
    this.locationClientProvider =
        dagger.internal.DoubleCheck.provider(
            ApiRepositoryFactory.create(
                builder.locationRepositoryModule, applicationProvider));
    this.notificationStoreProvider =
        dagger.internal.DoubleCheck.provider(
            AppSettingsFactory.create(builder.locationRepositoryModule, locationClientProvider));
    // alertModule2 supplies both the NotificationRequest and, from it, the
    // NotificationEditPresenter.
    this.pushProvider =
        dagger.internal.DoubleCheck.provider(
            AlertRepositoryFactory.create(builder.alertModule2, applicationProvider));
    this.pushManagerProvider =
        dagger.internal.DoubleCheck.provider(
            com.cylelin.android.gpstracker.di.AlertUseCaseFactory.create(builder.alertModule2, pushProvider));
    // profileRepositoryModule supplies both the CalendarsRequest and, from it, the
    // CalendarPresenter.
    this.syncProvider =
            dagger.internal.DoubleCheck.provider(
                ProfileRepositoryModuleProvideDataSourceFactory.create(
                    builder.profileRepositoryModule, applicationProvider));
    this.syncManagerProvider =
            dagger.internal.DoubleCheck.provider(
                ProfileRepositoryModuleProvideRepositoryFactory.create(
                    builder.profileRepositoryModule, syncProvider));
    this.appComponent = builder.appComponent;
  }

  /**
   * The first get() on each DoubleCheck provider builds the request object and then the presenter.
   * Later inject() calls on the same component reuse those instances.
   */
  private NotificationCollectionActivity injectNotificationCollectionActivity(
      NotificationCollectionActivity instance) {
    // The injector methods pair by type: injectRepository receives the NotificationsPresenter,
    // injectNotificationPresenter the NotificationEditPresenter, and injectPresenter the
    // CalendarPresenter.
    NotificationCollectionActivityMembersInjector.injectRepository(instance, notificationStoreProvider.get());
    NotificationCollectionActivityMembersInjector.injectNotificationPresenter(instance, pushManagerProvider.get());
    NotificationCollectionActivityMembersInjector.injectPresenter(instance, syncManagerProvider.get());
    NotificationCollectionActivityMembersInjector.injectUser(instance, userProvider.get());
    // The Gson value is read from getPreferences() on every call. If it is null,
    // NullPointerException stops the injection before injectAppStates, and the fields already set
    // stay set.
    NotificationCollectionActivityMembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.getPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    NotificationCollectionActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(final NotificationCollectionActivity activity) {
    injectNotificationCollectionActivity(activity);
  }

  /** A builder for the {@link NotificationCollectionInjector}. */
  public static final class ComponentBuilder {
    private com.cylelin.android.gpstracker.di.StateModule stateModule;
    private com.cylelin.android.gpstracker.di.LocationRepositoryModule locationRepositoryModule;
    private com.cylelin.android.gpstracker.di.AlertModule2 alertModule2;
    private com.cylelin.android.gpstracker.di.ProfileRepositoryModule profileRepositoryModule;
    private com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

    private ComponentBuilder() {}

    /**
     * Required before build(). A null argument throws NullPointerException immediately.
     */
    public ComponentBuilder initialize(com.cylelin.android.gpstracker.di.component.AppComponent app) {
      this.appComponent = Preconditions.checkNotNull(app);
      return this;
    }

    /**
     * Each module setter overwrites any earlier value and rejects null with NullPointerException.
     */
    public ComponentBuilder stateModule(com.cylelin.android.gpstracker.di.StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public ComponentBuilder locationRepositoryModule(com.cylelin.android.gpstracker.di.LocationRepositoryModule locationRepositoryModule) {
      this.locationRepositoryModule = Preconditions.checkNotNull(locationRepositoryModule);
      return this;
    }

    public ComponentBuilder alertModule2(com.cylelin.android.gpstracker.di.AlertModule2 alertModule2) {
      this.alertModule2 = Preconditions.checkNotNull(alertModule2);
      return this;
    }

    public ComponentBuilder profileRepositoryModule(com.cylelin.android.gpstracker.di.ProfileRepositoryModule profileRepositoryModule) {
      this.profileRepositoryModule = Preconditions.checkNotNull(profileRepositoryModule);
      return this;
    }

    /**
     * Returns the concrete component type rather than the injector interface. Modules left unset
     * get default instances, and a missing AppComponent throws IllegalStateException naming that
     * class. The builder is not reset, so repeated calls share the same module objects.
     */
    public NotificationCollectionComponent build() {
      if (stateModule == null) {
        this.stateModule = new com.cylelin.android.gpstracker.di.StateModule();
      }
      if (locationRepositoryModule == null) {
        this.locationRepositoryModule = new com.cylelin.android.gpstracker.di.LocationRepositoryModule();
      }
      if (alertModule2 == null) {
        this.alertModule2 = new com.cylelin.android.gpstracker.di.AlertModule2();
      }
      if (profileRepositoryModule == null) {
        this.profileRepositoryModule = new com.cylelin.android.gpstracker.di.ProfileRepositoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
                com.cylelin.android.gpstracker.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NotificationCollectionComponent(this);
    }
  }

  /**
   * Adapts AppComponent.getApiService() to a Provider without caching. A null service throws
   * NullPointerException with the message shown.
   */
  private static class NetworkServiceProvider implements Provider<ApiService> {
    private final com.cylelin.android.gpstracker.di.component.AppComponent appComponent;

    NetworkServiceProvider(com.cylelin.android.gpstracker.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
