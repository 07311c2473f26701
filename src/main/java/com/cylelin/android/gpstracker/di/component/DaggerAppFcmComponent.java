package com.cylelin.android.gpstracker.di.component;

import c.d.c.q_2;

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

import e.a.d_2;

public final class DaggerAppFcmComponent implements AppFcmInjector {
  private AppComponent appComponent;
  private j.a.a_2<AppStates> appStatesProvider;
  private NetworkApiProvider networkProvider;
  private j.a.a_2<PushTokenPresenter> pushTokenPresenterProvider;
  private j.a.a_2<UserPasswordRequest> userPasswordRequestProvider;
  private j.a.a_2<User> userProvider;

  private static class NetworkApiProvider implements j.a.a_2<ApiService> {
    private final AppComponent appComponent;

    NetworkApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      ApiService apiService = this.appComponent.getApiService();
      d_2.a(apiService, "Cannot return null from a non-@Nullable component method");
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
      d_2.a(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public Builder geofenceModule(GeofenceModule geofenceModule) {
      d_2.a(geofenceModule);
      this.geofenceModule = geofenceModule;
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      d_2.a(stateModule);
      this.stateModule = stateModule;
      return this;
    }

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
    this.userProvider = e.a.a_2.a(UserFactory.create(builder.stateModule));
    this.appStatesProvider = e.a.a_2.a(AppStatesFactory.create(builder.stateModule));
    this.appComponent = builder.appComponent;
    this.networkProvider = new NetworkApiProvider(builder.appComponent);
    this.userPasswordRequestProvider = e.a.a_2.a(GeofenceRepositoryFactory.create(builder.geofenceModule, this.networkProvider));
    this.pushTokenPresenterProvider = e.a.a_2.a(GeofencePresenterFactory.create(builder.geofenceModule, this.userPasswordRequestProvider));
  }

  private AppFcmReceiverData injectAppFcmReceiverData(AppFcmReceiverData appFcmReceiverData) {
    FcmReceiverInjector.injectUser(appFcmReceiverData, this.userProvider.get());
    FcmReceiverInjector.injectAppStates(appFcmReceiverData, this.appStatesProvider.get());
    q_2 preferences = this.appComponent.getPreferences();
    d_2.a(preferences, "Cannot return null from a non-@Nullable component method");
    FcmReceiverInjector.injectPreferences(appFcmReceiverData, preferences);
    FcmReceiverInjector.injectTokenManager(appFcmReceiverData, this.pushTokenPresenterProvider.get());
    return appFcmReceiverData;
  }

  @Override
  public void inject(AppFcmReceiverData appFcmReceiverData) {
    injectAppFcmReceiverData(appFcmReceiverData);
  }
}
