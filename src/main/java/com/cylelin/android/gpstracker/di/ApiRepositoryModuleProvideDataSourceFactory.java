/*
 * Adapts ApiRepositoryModule.provideApiRepository to the Dagger Factory interface, taking the
 * ApiService from the supplied provider.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.AttributesRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiRepositoryModuleProvideDataSourceFactory implements Factory<AttributesRequest> {
    private final ApiRepositoryModule module;
    private final Provider<ApiService> serviceProvider;

    public ApiRepositoryModuleProvideDataSourceFactory(ApiRepositoryModule module, Provider<ApiService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public AttributesRequest get() {
        // The service provider is asked again on every get(), and the module builds a new
        // AttributesRequest each time, so this class caches nothing.
        AttributesRequest provided = module.provideApiRepository(serviceProvider.get());
        // If the module returns null, this throws NullPointerException with this message instead
        // of passing null to the caller.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static ApiRepositoryModuleProvideDataSourceFactory create(ApiRepositoryModule module, Provider<ApiService> serviceProvider) {
        return new ApiRepositoryModuleProvideDataSourceFactory(module, serviceProvider);
    }
}
