/*
 * Serves two screens, FuelCalculationActivity and ServerActivity, from one graph. The builder
 * takes a StateModule and a RepositoryModule, using a default for either if unset, and requires an
 * AppComponent. initialize chains the AppComponent's ApiService into a ServerRequest and that into
 * a ServerPresenter, memoizing both along with User and AppStates. Both inject methods read the
 * same memoized providers, so activities injected from one instance share a single
 * ServerPresenter, User and AppStates, while preferences are fetched from the AppComponent on
 * every injection.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.FuelCalculationActivity;
import com.cylelin.android.gpstracker.FuelCalculationActivityInjector;
import com.cylelin.android.gpstracker.ServerActivity;
import com.cylelin.android.gpstracker.ServerActivity_MembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.RepositoryFactory;
import com.cylelin.android.gpstracker.di.RepositoryModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.di.ViewModelFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.ServerRequest;
import com.cylelin.android.gpstracker.presenter.ServerPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerFuelServerInjector implements FuelServerInjector {

    /**
     * Read only by the two injection methods, to call getPreferences().
     */
    private AppComponent appComponent;

    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    /**
     * Not memoized: each get() calls getApiService() on the AppComponent and throws
     * NullPointerException if that returns null.
     */
    private FuelServerNetworkServiceProvider networkServiceProvider;
    private Provider<ServerRequest> settingsRepositoryProvider;
    private Provider<ServerPresenter> settingsPresenterProvider;

    private DaggerFuelServerInjector(FuelServerInjectorBuilder builder) {
        initialize(builder);
    }

    public static FuelServerInjectorBuilder newBuilder() {
        return new FuelServerInjectorBuilder();
    }

    private void initialize(final FuelServerInjectorBuilder builder) {
        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));
        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));
        this.networkServiceProvider = new FuelServerNetworkServiceProvider(builder.appComponent);
        // Order matters here: networkServiceProvider, and then settingsRepositoryProvider, must
        // already be assigned, or the factories would receive null.
        this.settingsRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.settingsModule, networkServiceProvider));
        this.settingsPresenterProvider = DoubleCheck.provider(ViewModelFactory.create(builder.settingsModule, settingsRepositoryProvider));
        this.appComponent = builder.appComponent;
    }

    /**
     * The public entry points delegate to private methods, which return the instance they filled;
     * that return value is ignored here.
     */
    @Override
    public void injectFuelCalculationActivity(FuelCalculationActivity activity) {
        injectFuelCalculationActivity2(activity);
    }

    @Override
    public void injectServerActivity(ServerActivity activity) {
        injectServerActivity2(activity);
    }

    private FuelCalculationActivity injectFuelCalculationActivity2(FuelCalculationActivity instance) {
        FuelCalculationActivityInjector.injectPresenter(instance, settingsPresenterProvider.get());
        FuelCalculationActivityInjector.injectUser(instance, userProvider.get());
        FuelCalculationActivityInjector.injectAppStates(instance, appStatesProvider.get());
        // Preferences are injected last and fetched fresh each time; a null result throws
        // NullPointerException with this message.
        FuelCalculationActivityInjector.injectPreferences(
                instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private ServerActivity injectServerActivity2(ServerActivity instance) {
        ServerActivity_MembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
        ServerActivity_MembersInjector.injectUser(instance, userProvider.get());
        ServerActivity_MembersInjector.injectAppState(instance, appStatesProvider.get());
        // The same preferences value is passed to injectDataManager, so ServerActivity receives it
        // under that member.
        ServerActivity_MembersInjector.injectDataManager(
                instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private static class FuelServerNetworkServiceProvider implements Provider<ApiService> {
        private final AppComponent networkComponent;

        FuelServerNetworkServiceProvider(AppComponent networkComponent) {
            this.networkComponent = networkComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class FuelServerInjectorBuilder {
        private StateModule appModule;
        private RepositoryModule settingsModule;
        private AppComponent appComponent;

        private FuelServerInjectorBuilder() {
        }

        /**
         * For example, newBuilder().setAppComponent(c).build() gets default StateModule and
         * RepositoryModule instances, while newBuilder().build() throws IllegalStateException
         * naming AppComponent.
         */
        public FuelServerInjector build() {
            if (this.appModule == null) {
                this.appModule = new StateModule();
            }
            if (this.settingsModule == null) {
                this.settingsModule = new RepositoryModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFuelServerInjector(this);
        }

        /**
         * A null argument to any setter throws NullPointerException here rather than at build().
         */
        public FuelServerInjectorBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FuelServerInjectorBuilder setAppModule(StateModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public FuelServerInjectorBuilder setSettingsModule(RepositoryModule settingsModule) {
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            return this;
        }
    }
}
