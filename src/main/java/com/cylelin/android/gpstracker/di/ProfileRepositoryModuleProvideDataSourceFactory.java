/*
 * Adapts ProfileRepositoryModule.provideProfileRepository to the Dagger Factory interface, taking
 * the ApiService from the supplied provider.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.CalendarsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileRepositoryModuleProvideDataSourceFactory implements Factory<CalendarsRequest> {
    private final ProfileRepositoryModule module;

    private final Provider<ApiService> serviceProvider;

    public ProfileRepositoryModuleProvideDataSourceFactory(ProfileRepositoryModule module, Provider<ApiService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public CalendarsRequest get() {
        // The service provider is asked again on every get(), and the module builds a new
        // CalendarsRequest each time, so this class caches nothing.
        CalendarsRequest provided = module.provideProfileRepository(serviceProvider.get());
        // If the module returns null, this throws NullPointerException with this message instead
        // of passing null to the caller.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static ProfileRepositoryModuleProvideDataSourceFactory create(ProfileRepositoryModule module, Provider<ApiService> serviceProvider) {
        return new ProfileRepositoryModuleProvideDataSourceFactory(module, serviceProvider);
    }
}
