/*
 * Builds the objects UserSearchActivity needs and injects them. The Builder supplies a StateModule
 * and a CacheModule, defaulting either if unset, and requires an AppComponent. initialize wires a
 * User and AppStates from the StateModule, plus a chain from the AppComponent's ApiService to a
 * UserRepository and then to a UserListPresenter, all cached per component by DoubleCheck. inject
 * copies these into the activity, along with preferences fetched fresh from the AppComponent.
 */
package com.cylelin.android.gpstracker.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.cylelin.android.gpstracker.UserSearchActivity;
import com.cylelin.android.gpstracker.UserSearchActivityInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.CacheFactory;
import com.cylelin.android.gpstracker.di.CacheModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.StoreFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.repository.UserRepository;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerUserSearchComponent implements UserSearchInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  /**
   * Uncached bridge to the AppComponent's ApiService, handed to the repository factory.
   */
  private ApiServiceProvider apiServiceProvider;

  private AppComponent appComponent;

  private Provider<UserRepository> remoteSearchStoreProvider;

  private Provider<UserListPresenter> userPresenterProvider;

  private DaggerUserSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The repository provider must be assigned before the presenter provider, because the presenter
   * factory receives that field's current value; in the other order it would receive null. The
   * AppComponent is copied last because only injection reads it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.userProvider =
        DoubleCheck.provider(
            UserFactory.create(builder.stateModule));
    this.appStatesProvider =
        DoubleCheck.provider(
            AppStatesFactory.create(builder.stateModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.remoteSearchStoreProvider =
        DoubleCheck.provider(
            CacheFactory.create(
                builder.cacheModule, apiServiceProvider));
    this.userPresenterProvider =
        DoubleCheck.provider(
            StoreFactory.create(
                builder.cacheModule, remoteSearchStoreProvider));
    this.appComponent = builder.appComponent;
  }

  /**
   * The first get() on each DoubleCheck provider creates its value, and later calls on this
   * component return that same value. The preferences go to injectDataManager and are checked for
   * null on every call, throwing NullPointerException if absent.
   */
  private UserSearchActivity injectUserSearchActivity(UserSearchActivity instance) {
    UserSearchActivityInjector.injectUserPresenter(instance, userPresenterProvider.get());
    UserSearchActivityInjector.injectUser(instance, userProvider.get());
    UserSearchActivityInjector.injectDataManager(instance, checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    UserSearchActivityInjector.injectAppState(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(UserSearchActivity activity) {
    injectUserSearchActivity(activity);
  }

  /**
   * Holds no cached value: each get() asks the AppComponent again and throws NullPointerException
   * on null.
   */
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

    private CacheModule cacheModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Defaults are stored back into the builder, so a second build() reuses the same module
     * objects. A missing AppComponent throws IllegalStateException.
     */
    public UserSearchInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserSearchComponent(this);
    }

    public Builder setAppModule(StateModule appModule) {
      this.stateModule = checkNotNull(appModule);
      return this;
    }

    public Builder setSearchModule(CacheModule searchModule) {
      this.cacheModule = checkNotNull(searchModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}
