/*
 * Wires the dependencies of a GroupActivity. A Builder takes a required AppComponent plus an
 * optional StateModule and TrackerModule. From these the component builds memoized providers in
 * which the GroupPresenter provider depends on the GroupRequest provider, and that one on the
 * ApiService fetched from the AppComponent. inject then sets the presenter, the User, the
 * AppStates and a Gson from the AppComponent on the activity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.GroupActivity;
import com.cylelin.android.gpstracker.GroupActivityInjector;
import com.cylelin.android.gpstracker.di.AppStatesFactory;
import com.cylelin.android.gpstracker.di.ReceiverFactory;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackerFactory;
import com.cylelin.android.gpstracker.di.TrackerModule;
import com.cylelin.android.gpstracker.di.UserFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.GroupPresenter;
import com.cylelin.android.gpstracker.repository.GroupRequest;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Builds the providers needed by GroupActivity and injects them into it. */
public final class GroupActivityComponent implements GroupInjector {
    /**
     * Used only for the Gson lookup in inject; the ApiService path uses the separate reference
     * held by ApiServiceProvider.
     */
    private AppComponent appComponent;
    private Provider<User> userProvider;
    private Provider<AppStates> appStatesProvider;
    private ApiServiceProvider apiServiceProvider;
    private Provider<GroupRequest> trackerDataSourceProvider;
    private Provider<GroupPresenter> trackerRepositoryProvider;

    private GroupActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The GroupRequest provider is created before the GroupPresenter provider because the latter
     * is given it. DoubleCheck keeps one instance of each per component, and the user and app
     * state both draw on the one StateModule.
     */
    private void initialize(Builder builder) {
        userProvider = DoubleCheck.provider(UserFactory.create(builder.stateModule));
        appStatesProvider = DoubleCheck.provider(AppStatesFactory.create(builder.stateModule));
        apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        trackerDataSourceProvider = DoubleCheck.provider(TrackerFactory.create(builder.trackerModule, apiServiceProvider));
        trackerRepositoryProvider = DoubleCheck.provider(ReceiverFactory.create(builder.trackerModule, trackerDataSourceProvider));
        appComponent = builder.appComponent;
    }

    /**
     * The Gson is fetched last, after the presenter, user and app states are already set, so a
     * null Gson fails with a NullPointerException while those members remain assigned.
     */
    private GroupActivity injectGroupActivity(GroupActivity activity) {
        GroupActivityInjector.injectTrackerRepository(activity, trackerRepositoryProvider.get());
        GroupActivityInjector.injectUser(activity, userProvider.get());
        GroupActivityInjector.injectAppStates(activity, appStatesProvider.get());
        Gson gson = appComponent.getPreferences();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
        GroupActivityInjector.injectGson(activity, gson);
        return activity;
    }

    @Override
    public void inject(GroupActivity activity) {
        injectGroupActivity(activity);
    }

    /**
     * Each get goes back to the AppComponent and throws on a null ApiService; only the
     * DoubleCheck-wrapped providers built over it cache what they create.
     */
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            ApiService apiService = appComponent.getApiService();
            Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
            return apiService;
        }
    }

    public static final class Builder {
        private StateModule stateModule;
        private TrackerModule trackerModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Despite its name, this only records the required AppComponent; passing null throws
         * immediately.
         */
        public Builder initialize(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public Builder stateModule(StateModule stateModule) {
            Preconditions.checkNotNull(stateModule);
            this.stateModule = stateModule;
            return this;
        }

        public Builder trackerModule(TrackerModule trackerModule) {
            Preconditions.checkNotNull(trackerModule);
            this.trackerModule = trackerModule;
            return this;
        }

        /**
         * Defaults the two modules when they are unset, and throws IllegalStateException if
         * initialize was never given an AppComponent. Returns the concrete component type rather
         * than the GroupInjector interface.
         */
        public GroupActivityComponent build() {
            if (stateModule == null) {
                stateModule = new StateModule();
            }
            if (trackerModule == null) {
                trackerModule = new TrackerModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new GroupActivityComponent(this);
        }
    }
}
