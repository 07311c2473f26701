/*
 * Builds a smaller graph for UserCollectionActivity and injects it. A StateModule supplies a
 * cached User and AppStates, and a CacheModule turns the AppComponent's ApiService into a
 * UserRepository and then into a UserListPresenter. The Gson comes straight from the AppComponent
 * on each inject. Both modules default to new instances, but the AppComponent must be set.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserCollectionActivity;
import com.cylelin.android.gpstracker.UserCollectionActivity_MembersInjector;
import com.cylelin.android.gpstracker.repository.UserRepository;
import com.cylelin.android.gpstracker.di.CacheFactory;
import com.cylelin.android.gpstracker.di.CacheModule;
import com.cylelin.android.gpstracker.di.StoreFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserCollectionComponent implements UserCollectionInjector {
  private AppComponent appComponent;

  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Uncached; each get() asks the AppComponent for ApiService and rejects null.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Holds the cached UserRepository from CacheFactory. userCollectionPresenterFactory below holds
   * the UserListPresenter built from it.
   */
  private Provider<UserRepository> userCollectionPresenterProvider;

  private Provider<UserListPresenter> userCollectionPresenterFactory;

  private UserCollectionComponent(UserCollectionComponentBuilder builder) {
    initialize(builder);
  }

  public static UserCollectionComponentBuilder builder() {
    return new UserCollectionComponentBuilder();
  }

  /**
   * apiServiceProvider must be assigned before the CacheFactory call, and
   * userCollectionPresenterProvider before the StoreFactory call, because each factory captures
   * the field's current value.
   */
  private void initialize(final UserCollectionComponentBuilder builder) {
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));
    this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.userCollectionPresenterProvider =
        DoubleCheck.provider(CacheFactory.create(builder.cacheModule, apiServiceProvider));
    this.userCollectionPresenterFactory =
        DoubleCheck.provider(
            StoreFactory.create(builder.cacheModule, userCollectionPresenterProvider));
    this.appComponent = builder.appComponent;
  }

  /**
   * Two activities injected by one component get the same UserListPresenter, User and AppStates,
   * since those providers are cached. Gson is re-read from the AppComponent each time and rejected
   * if null.
   */
  private UserCollectionActivity injectActivity(UserCollectionActivity activity) {
    UserCollectionActivity_MembersInjector.injectUserListPresenter(
        activity, userCollectionPresenterFactory.get());
    UserCollectionActivity_MembersInjector.injectUser(activity, userProvider.get());
    UserCollectionActivity_MembersInjector.injectGson(
        activity, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    UserCollectionActivity_MembersInjector.injectAppStates(activity, appStatesProvider.get());
    return activity;
  }

  @Override
  public void inject(UserCollectionActivity activity) {
    injectActivity(activity);
  }

  public static final class UserCollectionComponentBuilder {
    private StateModule stateModule;

    private CacheModule cacheModule;

    private AppComponent appComponent;

    private UserCollectionComponentBuilder() {}

    /**
     * Fills in any missing module with a default, then throws IllegalStateException if
     * appComponent was never set. Each call returns a new component with its own caches.
     */
    public UserCollectionInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserCollectionComponent(this);
    }

    public UserCollectionComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserCollectionComponentBuilder stateModule(StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public UserCollectionComponentBuilder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }
  }

  /**
   * Works like the adapter in UserActivityComponent: uncached, with a null ApiService throwing
   * NullPointerException on first use rather than at build.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
