/*
 * Wires the dependencies of PointsTransactionActivity. The builder takes a StateModule and a
 * NotificationModule, creating a default for either if unset, and requires an AppComponent.
 * initialize chains networkServiceProvider into pointsRepositoryProvider and then into
 * pointsPresenterProvider; DoubleCheck caches both of the latter, along with User and AppStates.
 * inject() passes the presenter, User, preferences and AppStates into the activity through
 * PointsTransactionActivityMembersInjector.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.PointsTransactionActivity;
import com.cylelin.android.gpstracker.PointsTransactionActivityMembersInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.NotificationModule;
import com.cylelin.android.gpstracker.di.NotificationUseCaseFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackRepositoryFactory;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.PointsTransactionsRequest;
import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerPointsTransactionInjector implements PointsTransactionInjector {
    /**
     * Read only during injection, for getPreferences. It is set last in initialize.
     */
    private AppComponent appComponent;

    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    /**
     * Uncached adapter: each get() asks the AppComponent for the ApiService anew.
     */
    private PointsNetworkServiceProvider networkServiceProvider;
    private Provider<PointsTransactionsRequest> pointsRepositoryProvider;
    private Provider<PointsTransactionPresenter> pointsPresenterProvider;

    private DaggerPointsTransactionInjector(PointsTransactionInjectorBuilder builder) {
        initialize(builder);
    }

    public static PointsTransactionInjectorBuilder newBuilder() {
        return new PointsTransactionInjectorBuilder();
    }

    /**
     * User and AppStates both come from the same appModule. networkServiceProvider must exist
     * before pointsRepositoryProvider, and that before pointsPresenterProvider, because each
     * factory is handed the earlier provider object.
     */
    private void initialize(final PointsTransactionInjectorBuilder builder) {

        this.userProvider = DoubleCheck.provider(UserFactory.create(builder.appModule));

        this.appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.appModule));

        this.networkServiceProvider = new PointsNetworkServiceProvider(builder.appComponent);
        this.pointsRepositoryProvider = DoubleCheck.provider(TrackRepositoryFactory.create(builder.pointsModule, networkServiceProvider));
        this.pointsPresenterProvider = DoubleCheck.provider(NotificationUseCaseFactory.create(builder.pointsModule, pointsRepositoryProvider));
        this.appComponent = builder.appComponent;
    }

    /**
     * The presenter is passed to injectRepository and the preferences to injectSession. A null
     * from getPreferences throws NullPointerException after the first two fields are already set.
     * Cached providers return the same objects for every activity injected through this instance.
     */
    private PointsTransactionActivity injectActivity(PointsTransactionActivity instance) {
        PointsTransactionActivityMembersInjector.injectRepository(instance, pointsPresenterProvider.get());
        PointsTransactionActivityMembersInjector.injectUser(instance, userProvider.get());
        PointsTransactionActivityMembersInjector.injectSession(
                instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
        PointsTransactionActivityMembersInjector.injectAppStates(instance, appStatesProvider.get());
        return instance;
    }

    @Override
    public void inject(PointsTransactionActivity activity) {
        injectActivity(activity);
    }

    /**
     * Turns AppComponent.getApiService() into a Provider. A null result fails with
     * NullPointerException on every get().
     */
    private static class PointsNetworkServiceProvider implements Provider<ApiService> {
        private final AppComponent networkComponent;

        PointsNetworkServiceProvider(AppComponent networkComponent) {
            this.networkComponent = networkComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(networkComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setters reject null immediately. build() fills in missing modules and only appComponent is
     * mandatory, so newBuilder().setAppComponent(c).build() is the minimal valid call.
     */
    public static final class PointsTransactionInjectorBuilder {
        private StateModule appModule;
        private NotificationModule pointsModule;
        private AppComponent appComponent;

        private PointsTransactionInjectorBuilder() {
        }

        public PointsTransactionInjector build() {
            if (this.appModule == null) {
                this.appModule = new StateModule();
            }
            if (this.pointsModule == null) {
                this.pointsModule = new NotificationModule();
            }
            // Checked after the defaults are filled in, so a missing AppComponent fails before any
            // provider is wired.
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPointsTransactionInjector(this);
        }

        public PointsTransactionInjectorBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PointsTransactionInjectorBuilder setAppModule(StateModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public PointsTransactionInjectorBuilder setPointsModule(NotificationModule pointsModule) {
            this.pointsModule = Preconditions.checkNotNull(pointsModule);
            return this;
        }
    }
}
