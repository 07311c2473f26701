/*
 * Builds the object graph for the password reset screen and injects it into ResetPasswordActivity.
 * The nested builder collects two modules and an AppComponent. The private constructor then runs
 * initialize, which wires memoizing providers in dependency order. Each inject call takes one
 * value from each provider, plus the component's preferences, and hands them to the activity's
 * members injector. Every provider except the ApiService bridge is wrapped in DoubleCheck, so
 * repeated inject calls on one injector receive the same User, AppStates and presenter instances.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.ResetPasswordActivity;
import com.cylelin.android.gpstracker.ResetPasswordActivity_MembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.DeviceModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryFactory2;
import com.cylelin.android.gpstracker.di.DeviceUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.ResetPasswordRequest;
import com.cylelin.android.gpstracker.presenter.PasswordChangePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerResetPasswordInjector implements ResetPasswordInjector {
    private AppComponent appComponent;

    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    /**
     * Not memoized: each get asks the AppComponent for its ApiService again.
     */
    private ResetPasswordNetworkServiceProvider networkServiceProvider;
    private Provider<ResetPasswordRequest> serviceProvider;
    private Provider<PasswordChangePresenter> dataProvider;

    private DaggerResetPasswordInjector(ResetPasswordInjectorBuilder builder) {
        initialize(builder);
    }

    public static ResetPasswordInjectorBuilder newBuilder() {
        return new ResetPasswordInjectorBuilder();
    }

    private void initialize(final ResetPasswordInjectorBuilder builder) {

        // DoubleCheck.provider caches the first result, so each wrapped provider yields one
        // instance per injector.
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));

        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));

        // These three must be created in this order, because each factory below takes the provider
        // built on the line before it; reordering would pass a null field.
        this.networkServiceProvider = new ResetPasswordNetworkServiceProvider(builder.appComponent);
        this.serviceProvider = DoubleCheck.provider(DeviceRepositoryFactory2.create(builder.serviceModule, networkServiceProvider));
        this.dataProvider = DoubleCheck.provider(DeviceUseCaseFactory.create(builder.serviceModule, serviceProvider));
        // Kept for injectActivity, which reads preferences from the component on every inject call
        // rather than through a cached provider.
        this.appComponent = builder.appComponent;
    }

    private ResetPasswordActivity injectActivity(ResetPasswordActivity instance) {
        ResetPasswordActivity_MembersInjector.injectPresenter(instance, dataProvider.get());
        // A null from getPreferences fails here, with the given message, before it can reach the
        // activity.
        ResetPasswordActivity_MembersInjector.injectPreferences(
                instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
        ResetPasswordActivity_MembersInjector.injectUser(instance, userProvider.get());
        ResetPasswordActivity_MembersInjector.injectAppStates(instance, appStatesProvider.get());
        return instance;
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
        injectActivity(activity);
    }

    /**
     * Adapts AppComponent.getApiService to the Provider interface the repository factory takes,
     * checking the result for null on each call.
     */
    private static class ResetPasswordNetworkServiceProvider implements Provider<ApiService> {
    private final AppComponent networkComponent;

    ResetPasswordNetworkServiceProvider(AppComponent networkComponent) {
        this.networkComponent = networkComponent;
    }

    @Override
    public ApiService get() {
        return Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
}

    public static final class ResetPasswordInjectorBuilder {
        private StateModule appModule;
        private DeviceModule serviceModule;
        private AppComponent appComponent;

        private ResetPasswordInjectorBuilder() {
        }

        /**
         * Missing modules are default-constructed. The AppComponent has no default, so build
         * throws IllegalStateException naming that class when setAppComponent was never called.
         */
        public ResetPasswordInjector build() {
            if (this.appModule == null) {
                this.appModule = new StateModule();
            }
            if (this.serviceModule == null) {
                this.serviceModule = new DeviceModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerResetPasswordInjector(this);
        }

        /**
         * Each setter rejects null at once and returns the builder for chaining, as in
         * newBuilder().setAppComponent(component).build().
         */
        public ResetPasswordInjectorBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ResetPasswordInjectorBuilder setAppModule(StateModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public ResetPasswordInjectorBuilder setServiceModule(DeviceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }
    }
}
