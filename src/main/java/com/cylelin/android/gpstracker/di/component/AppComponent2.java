/*
 * Wires a DeviceFuelCalculationActivity by building a small provider graph once in initialize and
 * reading it on each inject call. The ApiService comes lazily from the parent AppComponent and
 * feeds a cached DeviceActionRequest, which in turn feeds a cached DevicePresenter; User and
 * AppStates come from a StateModule. Every provider except the ApiService bridge is wrapped in
 * DoubleCheck, so repeated inject calls on one component share the same presenter, user and
 * states. Preferences are fetched from AppComponent on every call.
 */
package com.cylelin.android.gpstracker.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.cylelin.android.gpstracker.DeviceFuelCalculationActivity;
import com.cylelin.android.gpstracker.DeviceFuelCalculationActivity_MembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.GeofenceModule2;
import com.cylelin.android.gpstracker.di.GeofenceRepositoryFactory2;
import com.cylelin.android.gpstracker.di.GeofenceUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.repository.DeviceActionRequest;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponent2 implements DeviceFuelCalculationActivityInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Calls AppComponent.getApiService on each get(). Its only reader is the cached
   * DeviceActionRequest provider, so the lookup happens when that request is first built.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Kept only for getPreferences during injection, and assigned at the end of initialize.
   */
  private AppComponent appComponent;

  private Provider<DeviceActionRequest> deviceActionRequestProvider;

  private Provider<DevicePresenter> devicePresenterProvider;

  private AppComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userProvider =
        DoubleCheck.provider(
            UserFactory.create(builder.stateModule));
    this.appStatesProvider =
        DoubleCheck.provider(
            AppStatesFactory.create(builder.stateModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.deviceActionRequestProvider =
        DoubleCheck.provider(
            GeofenceRepositoryFactory2.create(
                builder.geofenceModule2, apiServiceProvider));
    this.devicePresenterProvider =
        DoubleCheck.provider(
            GeofenceUseCaseFactory.create(
                builder.geofenceModule2, deviceActionRequestProvider));
    this.appComponent = builder.appComponent;
  }

  private DeviceFuelCalculationActivity injectDeviceFuelCalculationActivity(DeviceFuelCalculationActivity instance) {
    // The first get() on each DoubleCheck provider builds and caches its object. This presenter
    // call triggers the chain ApiService, then DeviceActionRequest, then DevicePresenter.
    DeviceFuelCalculationActivity_MembersInjector.injectPresenter(instance, devicePresenterProvider.get());
    DeviceFuelCalculationActivity_MembersInjector.injectUser(instance, userProvider.get());
    // Preferences are not cached: getPreferences is called on every inject, and a null result
    // throws NullPointerException with this message.
    DeviceFuelCalculationActivity_MembersInjector.injectSession(instance, checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceFuelCalculationActivity_MembersInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(DeviceFuelCalculationActivity activity) {
    injectDeviceFuelCalculationActivity(activity);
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

    private GeofenceModule2 geofenceModule2;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing modules default to new no-argument instances, but AppComponent has no default.
     * Without it, build throws IllegalStateException reading
     * com.cylelin.android.gpstracker.di.component.AppComponent must be set.
     */
    public DeviceFuelCalculationActivityInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (geofenceModule2 == null) {
        this.geofenceModule2 = new GeofenceModule2();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponent2(this);
    }

    /**
     * The setters reject null with NullPointerException at once and return this for chaining, so a
     * null module never reaches build's defaulting.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      this.stateModule = checkNotNull(stateModule);
      return this;
    }

    public Builder geofenceModule2(GeofenceModule2 geofenceModule2) {
      this.geofenceModule2 = checkNotNull(geofenceModule2);
      return this;
    }
  }
}
