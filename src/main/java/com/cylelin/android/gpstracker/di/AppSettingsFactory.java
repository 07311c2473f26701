/*
 * Dagger factory for NotificationsPresenter. get() fetches a NotificationsRequest from its
 * provider, passes it to LocationRepositoryModule.provideLocationDataSource, and checks the result
 * for null before returning it. The check throws NullPointerException with the @Provides null
 * message, so a module that returns null fails here. Nothing is cached, so every get() asks the
 * provider and the module again.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.repository.NotificationsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppSettingsFactory implements Factory<NotificationsPresenter> {
    private final LocationRepositoryModule module;
    private final Provider<NotificationsRequest> cloudDataSourceProvider;

    public AppSettingsFactory(LocationRepositoryModule module, Provider<NotificationsRequest> cloudDataSourceProvider) {
        this.module = module;
        this.cloudDataSourceProvider = cloudDataSourceProvider;
    }

    @Override
    public NotificationsPresenter get() {
        NotificationsPresenter provided = module.provideLocationDataSource(cloudDataSourceProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static AppSettingsFactory create(LocationRepositoryModule module, Provider<NotificationsRequest> cloudDataSourceProvider) {
        return new AppSettingsFactory(module, cloudDataSourceProvider);
    }
}
