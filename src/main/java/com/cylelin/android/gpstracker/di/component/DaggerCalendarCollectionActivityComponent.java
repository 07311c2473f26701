/*
 * Supplies a CalendarCollectionActivity with a CalendarPresenter, a User, the AppComponent
 * preferences value and AppStates. initialize wires a cached chain: NetworkServiceProvider reads
 * the ApiService from the parent AppComponent, ProfileRepositoryModuleProvideDataSourceFactory
 * turns it into a CalendarsRequest, and ProfileRepositoryModuleProvideRepositoryFactory turns that
 * into a CalendarPresenter. Nothing is built until the first inject. Later inject calls on the
 * same component reuse the cached presenter, user and states.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.CalendarCollectionActivity;
import com.cylelin.android.gpstracker.CalendarCollectionActivityMembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerCalendarCollectionActivityComponent implements CalendarCollectionActivityComponent {
  /**
   * Read only during injection, for getPreferences, and assigned at the end of initialize.
   */
  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Uncached bridge to AppComponent.getApiService; only the cached CalendarsRequest provider reads
   * it.
   */
  private NetworkServiceProvider networkServiceProvider;

  private Provider<CalendarsRequest> calendarsRequestProvider;

  private Provider<CalendarPresenter> calendarPresenterProvider;

  private DaggerCalendarCollectionActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * calendarsRequestProvider must exist before calendarPresenterProvider is created, because its
   * current field value is captured as the presenter factory's input. Reversing the two would
   * leave the presenter with a null provider.
   */
  private void initialize(final Builder builder) {

    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
    this.networkServiceProvider = new NetworkServiceProvider(builder.appComponent);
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

  private CalendarCollectionActivity injectCalendarCollectionActivity(
      CalendarCollectionActivity instance) {
    // The first get() builds the whole chain: ApiService, then CalendarsRequest, then
    // CalendarPresenter. Later calls return the cached presenter.
    CalendarCollectionActivityMembersInjector.injectPresenter(
        instance, calendarPresenterProvider.get());
    CalendarCollectionActivityMembersInjector.injectUser(instance, userProvider.get());
    // The value passed to injectGson is whatever getPreferences returns, fetched fresh for each
    // injection; null throws NullPointerException with this message.
    CalendarCollectionActivityMembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.getPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    CalendarCollectionActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(CalendarCollectionActivity calendarCollectionActivity) {
    injectCalendarCollectionActivity(calendarCollectionActivity);
  }

  public static final class Builder {
    private StateModule stateModule;

    private ProfileRepositoryModule profileRepositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * An unset StateModule or ProfileRepositoryModule is replaced by a new instance. An unset
     * AppComponent makes build throw IllegalStateException with
     * com.cylelin.android.gpstracker.di.component.AppComponent must be set.
     */
    public CalendarCollectionActivityComponent build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (profileRepositoryModule == null) {
        this.profileRepositoryModule = new ProfileRepositoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCalendarCollectionActivityComponent(this);
    }

    /**
     * Setters throw NullPointerException on null and return this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public Builder profileRepositoryModule(ProfileRepositoryModule profileRepositoryModule) {
      this.profileRepositoryModule = Preconditions.checkNotNull(profileRepositoryModule);
      return this;
    }
  }

  /**
   * Calls getApiService on every get() and turns a null into NullPointerException. Caching is left
   * to the DoubleCheck-wrapped consumer.
   */
  private static class NetworkServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    NetworkServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
