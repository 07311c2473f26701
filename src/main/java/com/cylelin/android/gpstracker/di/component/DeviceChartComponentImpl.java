/*
 * Builds the objects a DeviceChartActivity needs and stores them on it. Builder collects five
 * modules, filling any left unset with a default instance, and requires an AppComponent. The
 * constructor then calls initialize, which links each module's factories into cached providers.
 * Every request provider draws its ApiService through one shared NetworkProvider, and each
 * presenter provider draws from the request provider created just before it. inject then pulls one
 * value from every provider, plus the preferences held by the app component, and sets them on the
 * activity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceChartActivity;
import com.cylelin.android.gpstracker.DeviceChartActivity_MembersInjector;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import com.cylelin.android.gpstracker.repository.GroupsRequest;
import com.cylelin.android.gpstracker.repository.PositionsRequest;
import com.cylelin.android.gpstracker.repository.ReportsRequest;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.EventModule;
import com.cylelin.android.gpstracker.di.EventPresenterFactory;
import com.cylelin.android.gpstracker.di.ListenerFactory;
import com.cylelin.android.gpstracker.di.ListenerModule;
import com.cylelin.android.gpstracker.di.PresenterFactory;
import com.cylelin.android.gpstracker.di.ReportModule;
import com.cylelin.android.gpstracker.di.ReportPresenterFactory;
import com.cylelin.android.gpstracker.di.ReportRepositoryFactory;
import com.cylelin.android.gpstracker.di.SessionFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackingModule;
import com.cylelin.android.gpstracker.di.TrackingRepositoryFactory;
import com.cylelin.android.gpstracker.di.TrackingUseCaseFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceChartComponentImpl implements DeviceChartActivityInjector {
  /**
   * Kept so that preferences are read from the app component at every injection rather than cached
   * in this component.
   */
  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private NetworkProvider networkProvider;

  private Provider<DevicesRequest> repositoryProvider;

  private Provider<DeviceListPresenter> chartPresenterProvider;

  private Provider<GroupsRequest> groupsRequestProvider;

  private Provider<GroupListPresenter> groupListPresenterProvider;

  private Provider<ReportsRequest> reportsRequestProvider;

  private Provider<ReportPresenter> reportPresenterProvider;

  private Provider<PositionsRequest> positionsRequestProvider;

  private Provider<PlaybackPresenter> playbackPresenterProvider;

  private DeviceChartComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value its factory returns, so every later get on this component
    // instance yields the same User. Each of the other wrapped providers below behaves the same
    // way.
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));

    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));

    // One NetworkProvider feeds all four request providers. It is given builder.appComponent,
    // which build has already checked is non-null.
    this.networkProvider = new NetworkProvider(builder.appComponent);

    // Each request provider is created before the presenter provider that takes it as input.
    // Swapping a pair would pass a still-null field to the presenter's factory.
    this.repositoryProvider =
        DoubleCheck.provider(TrackingRepositoryFactory.create(builder.trackingModule, networkProvider));

    this.chartPresenterProvider =
        DoubleCheck.provider(TrackingUseCaseFactory.create(builder.trackingModule, repositoryProvider));

    this.groupsRequestProvider =
        DoubleCheck.provider(ListenerFactory.create(builder.listenerModule, networkProvider));

    this.groupListPresenterProvider =
        DoubleCheck.provider(PresenterFactory.create(builder.listenerModule, groupsRequestProvider));

    this.reportsRequestProvider =
        DoubleCheck.provider(SessionFactory.create(builder.eventModule, networkProvider));

    this.reportPresenterProvider =
        DoubleCheck.provider(EventPresenterFactory.create(builder.eventModule, reportsRequestProvider));

    this.positionsRequestProvider =
        DoubleCheck.provider(ReportRepositoryFactory.create(builder.reportModule, networkProvider));

    this.playbackPresenterProvider =
        DoubleCheck.provider(ReportPresenterFactory.create(builder.reportModule, positionsRequestProvider));

    // Assigned last. Nothing in initialize reads this field, because NetworkProvider received the
    // app component directly.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(DeviceChartActivity activity) {
    injectDeviceChartActivity(activity);
  }

  /**
   * Each presenter, the user and the app states come from cached providers, so a second injection
   * from the same component gets the same instances. Preferences are not cached: they are fetched
   * on every call, and a null result throws NullPointerException with the given message. The
   * returned value is the same object that was passed in.
   */
  private DeviceChartActivity injectDeviceChartActivity(DeviceChartActivity instance) {
    DeviceChartActivity_MembersInjector.injectDataService(instance, chartPresenterProvider.get());
    DeviceChartActivity_MembersInjector.injectTracker(instance, groupListPresenterProvider.get());
    DeviceChartActivity_MembersInjector.injectUserService(instance, reportPresenterProvider.get());
    DeviceChartActivity_MembersInjector.injectDeviceService(instance, playbackPresenterProvider.get());
    DeviceChartActivity_MembersInjector.injectUser(instance, userProvider.get());
    DeviceChartActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    DeviceChartActivity_MembersInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Collects the modules and the app component before the component is created. Setters may be
   * called in any order and return this for chaining.
   */
  public static final class Builder {
    private StateModule stateModule;

    private TrackingModule trackingModule;

    private ListenerModule listenerModule;

    private EventModule eventModule;

    private ReportModule reportModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A module left unset gets a fresh default instance. A missing app component instead makes
     * build throw IllegalStateException naming that class, since the ApiService and the
     * preferences come only from it.
     */
    public DeviceChartActivityInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (listenerModule == null) {
        this.listenerModule = new ListenerModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (reportModule == null) {
        this.reportModule = new ReportModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceChartComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException on null, so no setter can clear a field back to
      // unset. Calling a setter again replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder reportModule(ReportModule reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder listenerModule(ListenerModule listenerModule) {
      this.listenerModule = Preconditions.checkNotNull(listenerModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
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
      // Not cached here: every get asks the app component again and throws NullPointerException if
      // it returns null. Reuse comes only from the DoubleCheck wrappers around the request
      // providers that take this one.
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
