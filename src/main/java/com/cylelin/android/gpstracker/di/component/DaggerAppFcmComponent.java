/*
 * Dagger component that fills an AppFcmReceiverData with a User, AppStates, a Gson and a
 * PushTokenPresenter. The Builder needs an AppComponent and defaults StateModule and
 * GeofenceModule to new instances. initialize builds the provider chain once: the AppComponent's
 * ApiService feeds a UserPasswordRequest, which feeds the PushTokenPresenter. DoubleCheck
 * providers create their object on the first get and return that same object afterwards, so every
 * receiver injected through one component shares those instances.
 */
package com.cylelin.android.gpstracker.di.component;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.PushTokenPresenter;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.GeofenceModule;
import com.cylelin.android.gpstracker.di.GeofencePresenterFactory;
import com.cylelin.android.gpstracker.di.GeofenceRepositoryFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.fcm.AppFcmReceiverData;
import com.cylelin.android.gpstracker.fcm.FcmReceiverInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.UserPasswordRequest;

import dagger.internal.Preconditions;

public final class DaggerAppFcmComponent implements AppFcmInjector {
  private AppComponent appComponent;
  private javax.inject.Provider<AppStates> appStatesProvider;
  private NetworkApiProvider networkProvider;
  private javax.inject.Provider<PushTokenPresenter> pushTokenPresenterProvider;
  private javax.inject.Provider<UserPasswordRequest> userPasswordRequestProvider;
  private javax.inject.Provider<User> userProvider;

  /**
   * Passes each get through to the AppComponent and caches nothing itself. A null ApiService makes
   * checkNotNull throw a NullPointerException.
   */
  private static class NetworkApiProvider implements javax.inject.Provider<ApiService> {
    private final AppComponent appComponent;

    NetworkApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      ApiService apiService = this.appComponent.getApiService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      return apiService;
    }
  }

  public static final class Builder {
    private AppComponent appComponent;
    private GeofenceModule geofenceModule;
    private StateModule stateModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder geofenceModule(GeofenceModule geofenceModule) {
      Preconditions.checkNotNull(geofenceModule);
      this.geofenceModule = geofenceModule;
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      Preconditions.checkNotNull(stateModule);
      this.stateModule = stateModule;
      return this;
    }

    /**
     * A missing module is replaced by a default, but a missing AppComponent fails with
     * IllegalStateException, because the ApiService and the Gson come only from it.
     */
    public AppFcmInjector build() {
      if (this.stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (this.geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppFcmComponent(this);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  private DaggerAppFcmComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(Builder builder) {
    // Order matters below: networkProvider must exist before the UserPasswordRequest provider that
    // is built from it, and that provider must exist before the PushTokenPresenter provider,
    // because each factory takes the provider passed in at this moment.
    this.userProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(builder.stateModule));
    this.appStatesProvider = dagger.internal.DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
    this.appComponent = builder.appComponent;
    this.networkProvider = new NetworkApiProvider(builder.appComponent);
    this.userPasswordRequestProvider = dagger.internal.DoubleCheck.provider(GeofenceRepositoryFactory.create(builder.geofenceModule, this.networkProvider));
    this.pushTokenPresenterProvider = dagger.internal.DoubleCheck.provider(GeofencePresenterFactory.create(builder.geofenceModule, this.userPasswordRequestProvider));
  }

  private AppFcmReceiverData injectAppFcmReceiverData(AppFcmReceiverData appFcmReceiverData) {
    FcmReceiverInjector.injectUser(appFcmReceiverData, this.userProvider.get());
    FcmReceiverInjector.injectAppStates(appFcmReceiverData, this.appStatesProvider.get());
    // The Gson is fetched from the AppComponent on every injection instead of being held in a
    // provider. If it is null, the injection stops after the user and app states are set, but
    // before the preferences and the token presenter are set.
    Gson preferences = this.appComponent.getPreferences();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    FcmReceiverInjector.injectPreferences(appFcmReceiverData, preferences);
    FcmReceiverInjector.injectTokenManager(appFcmReceiverData, this.pushTokenPresenterProvider.get());
    return appFcmReceiverData;
  }

  @Override
  public void inject(AppFcmReceiverData appFcmReceiverData) {
    injectAppFcmReceiverData(appFcmReceiverData);
  }
}
