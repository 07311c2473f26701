/*
 * Builds the small graph GroupSelectActivity needs: a User and AppStates from one StateModule,
 * each cached per component by DoubleCheck, plus preferences read from the required AppComponent
 * at each injection. The Builder defaults the StateModule and refuses to build without the
 * AppComponent.
 */
package com.cylelin.android.gpstracker.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.cylelin.android.gpstracker.GroupSelectActivity;
import com.cylelin.android.gpstracker.GroupSelectActivityMembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerGroupSelectComponent implements GroupSelectInjector {
  private Provider<User> userProvider;

  private Provider<AppStates> appStatesProvider;

  private AppComponent appComponent;

  private DaggerGroupSelectComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both providers share the builder's StateModule; the AppComponent is kept only for injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.userProvider =
        DoubleCheck.provider(
            UserFactory.create(builder.stateModule));
    this.appStatesProvider =
        DoubleCheck.provider(
            AppStatesFactory.create(builder.stateModule));
    this.appComponent = builder.appComponent;
  }

  /**
   * Fills the activity's three fields. The injectGson call receives the result of
   * getPreferences(), and a null there throws NullPointerException instead of being injected.
   */
  private GroupSelectActivity injectGroupSelectActivity(GroupSelectActivity instance) {
    GroupSelectActivityMembersInjector.injectUser(instance, userProvider.get());
    GroupSelectActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
    GroupSelectActivityMembersInjector.injectGson(instance, checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(GroupSelectActivity activity) {
    injectGroupSelectActivity(activity);
  }

  public static final class Builder {
    private StateModule stateModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing StateModule gets a new default; a missing AppComponent throws
     * IllegalStateException.
     */
    public GroupSelectInjector build() {
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupSelectComponent(this);
    }

    public Builder setAppModule(StateModule appModule) {
      this.stateModule = checkNotNull(appModule);
      return this;
    }

    /**
     * Null is rejected here with NullPointerException, so build() fails only when this was never
     * called.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}
