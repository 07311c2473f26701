/*
 * Adapts ProfileRepositoryModule.provideProfileDataSource to the Dagger Factory interface, so a
 * CalendarPresenter is built from whatever CalendarsRequest the supplied provider yields.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileRepositoryModuleProvideRepositoryFactory implements Factory<CalendarPresenter> {
    private final ProfileRepositoryModule module;
    private final Provider<CalendarsRequest> cloudDataSourceProvider;

    public ProfileRepositoryModuleProvideRepositoryFactory(ProfileRepositoryModule module, Provider<CalendarsRequest> cloudDataSourceProvider) {
        this.module = module;
        this.cloudDataSourceProvider = cloudDataSourceProvider;
    }

    @Override
    public CalendarPresenter get() {
        // Each get() asks the request provider first and then hands its result to the module,
        // which returns a new presenter; no instance is kept here.
        CalendarPresenter provided = module.provideProfileDataSource(cloudDataSourceProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    /**
     * Static equivalent of the constructor, taking the same module and provider.
     */
    public static ProfileRepositoryModuleProvideRepositoryFactory create(ProfileRepositoryModule module, Provider<CalendarsRequest> cloudDataSourceProvider) {
        return new ProfileRepositoryModuleProvideRepositoryFactory(module, cloudDataSourceProvider);
    }
}
