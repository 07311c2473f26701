/*
 * Supplies an AttributeCollectionActivity with an AttributesPresenter, a User, the preferences
 * value and AppStates. initialize links the providers once: the ApiService from the parent
 * AppComponent feeds a cached AttributesRequest built through
 * ApiRepositoryModuleProvideDataSourceFactory. That request feeds a cached AttributesPresenter
 * built through ApiRepositoryModuleProvideRepositoryFactory, while User and AppStates come from
 * StateModule. Objects are built on the first inject and reused by later inject calls on the same
 * component; preferences are re-read each time.
 */
package com.cylelin.android.gpstracker.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.cylelin.android.gpstracker.AttributeCollectionActivity;
import com.cylelin.android.gpstracker.AttributeCollectionActivityMembersInjector;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideDataSourceFactory;
import com.cylelin.android.gpstracker.di.ApiRepositoryModuleProvideRepositoryFactory;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.repository.AttributesRequest;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerAttributeCollectionActivityComponent implements AttributeCollectionActivityComponent {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private ApiServiceProvider apiServiceProvider;

  private AppComponent appComponent;

  /**
   * Cached AttributesRequest provider; its first get() also pulls the ApiService.
   */
  private Provider<AttributesRequest> remotePrefsDataProvider;

  /**
   * Cached AttributesPresenter provider; reading it first builds the request from
   * remotePrefsDataProvider if that has not happened yet.
   */
  private Provider<AttributesPresenter> setupPresenterProvider;

  private DaggerAttributeCollectionActivityComponent(Builder builder) {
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
    // The bridge stores builder.appComponent, which build has already checked is non-null.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.remotePrefsDataProvider =
        DoubleCheck.provider(
            ApiRepositoryModuleProvideDataSourceFactory.create(
                builder.apiRepositoryModule, apiServiceProvider));
    this.setupPresenterProvider =
        DoubleCheck.provider(
            ApiRepositoryModuleProvideRepositoryFactory.create(
                builder.apiRepositoryModule, remotePrefsDataProvider));
    this.appComponent = builder.appComponent;
  }

  private AttributeCollectionActivity injectAttributeCollectionActivity(
      AttributeCollectionActivity instance) {
    // The order of these calls fixes when objects are first built: the presenter chain runs before
    // User, preferences and AppStates.
    AttributeCollectionActivityMembersInjector.injectPresenter(instance, setupPresenterProvider.get());
    AttributeCollectionActivityMembersInjector.injectUser(instance, userProvider.get());
    // getPreferences is called on each injection without caching; a null result throws
    // NullPointerException with this message.
    AttributeCollectionActivityMembersInjector.injectPreferences(instance, checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    AttributeCollectionActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(AttributeCollectionActivity activity) {
    injectAttributeCollectionActivity(activity);
  }

  /**
   * Adapts AppComponent.getApiService to a Provider, calling it on each get() and rejecting null
   * with NullPointerException.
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

    private ApiRepositoryModule apiRepositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * StateModule and ApiRepositoryModule fall back to fresh instances if unset. AppComponent is
     * required, so build throws IllegalStateException naming
     * com.cylelin.android.gpstracker.di.component.AppComponent when it is absent.
     */
    public AttributeCollectionActivityComponent build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (apiRepositoryModule == null) {
        this.apiRepositoryModule = new ApiRepositoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAttributeCollectionActivityComponent(this);
    }

    /**
     * Each setter rejects null immediately and returns this, so the calls can be chained in any
     * order before build.
     */
    public Builder stateModule(StateModule appModule) {
      this.stateModule = checkNotNull(appModule);
      return this;
    }

    public Builder apiRepositoryModule(ApiRepositoryModule dataModule) {
      this.apiRepositoryModule = checkNotNull(dataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}
