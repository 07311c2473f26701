/*
 * Builds the object graph for DeviceSearchActivity and fills the activity's fields on each inject
 * call. A Builder collects a StateModule, a TrackingModule and a required AppComponent. The
 * constructor then wires the providers so that the AppComponent's ApiService feeds a
 * DevicesRequest, which in turn feeds a DeviceListPresenter. Injection takes that presenter, a
 * User and AppStates from memoized providers, and asks the AppComponent for preferences at call
 * time.
 */
package com.cylelin.android.gpstracker.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.cylelin.android.gpstracker.DeviceSearchActivity;
import com.cylelin.android.gpstracker.DeviceSearchActivity_MembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.di.TrackingRepositoryFactory;
import com.cylelin.android.gpstracker.di.TrackingUseCaseFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerDeviceSearchComponent implements DeviceSearchActivityInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * This provider is not wrapped in DoubleCheck, so each get() asks the AppComponent again; any
   * reuse of ApiService comes from the memoized DevicesRequest provider built on top of it.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Kept only for injection, where getPreferences() is called on every inject instead of being
   * cached.
   */
  private AppComponent appComponent;

  private Provider<DevicesRequest> devicesRequestProvider;

  private Provider<DeviceListPresenter> deviceListPresenterProvider;

  private DaggerDeviceSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes a provider, so the User built from the StateModule is created on the
    // first get() and reused on every later inject by this component.
    this.userProvider =
        DoubleCheck.provider(
            UserFactory.create(builder.stateModule));
    this.appStatesProvider =
        DoubleCheck.provider(
            AppStatesFactory.create(builder.stateModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    // This must come after apiServiceProvider is assigned, and the presenter provider after this
    // one, because each factory receives the field's current value, which would still be null if
    // the order were swapped.
    this.devicesRequestProvider =
        DoubleCheck.provider(
            TrackingRepositoryFactory.create(
                builder.trackingModule, apiServiceProvider));
    this.deviceListPresenterProvider =
        DoubleCheck.provider(
            TrackingUseCaseFactory.create(
                builder.trackingModule, devicesRequestProvider));
    this.appComponent = builder.appComponent;
  }

  private DeviceSearchActivity injectDeviceSearchActivity(DeviceSearchActivity instance) {
    DeviceSearchActivity_MembersInjector.injectDataManager(instance, deviceListPresenterProvider.get());
    DeviceSearchActivity_MembersInjector.injectUser(instance, userProvider.get());
    // If the AppComponent returns null preferences, this throws NullPointerException with the
    // given message instead of injecting null.
    DeviceSearchActivity_MembersInjector.injectGson(instance, checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceSearchActivity_MembersInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(DeviceSearchActivity activity) {
    injectDeviceSearchActivity(activity);
  }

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

  public static final class Builder {
    private StateModule stateModule;

    private TrackingModule trackingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Modules left unset are replaced by fresh default instances. The AppComponent has no default,
     * so build() throws IllegalStateException until appComponent() has been called.
     */
    public DeviceSearchActivityInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceSearchComponent(this);
    }

    /**
     * A null argument is rejected here with NullPointerException, so it never reaches build()'s
     * missing-AppComponent check.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      this.stateModule = checkNotNull(stateModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = checkNotNull(trackingModule);
      return this;
    }
  }
}
