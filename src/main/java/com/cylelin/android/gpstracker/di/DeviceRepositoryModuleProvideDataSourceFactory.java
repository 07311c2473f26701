/*
 * Adapts DeviceRepositoryModule.provideDeviceRepository to the Dagger Factory interface, taking
 * the ApiService from the supplied provider.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.CommandsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceRepositoryModuleProvideDataSourceFactory implements Factory<CommandsRequest> {
    private final DeviceRepositoryModule module;
    private final Provider<ApiService> serviceProvider;

    public DeviceRepositoryModuleProvideDataSourceFactory(DeviceRepositoryModule module, Provider<ApiService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public CommandsRequest get() {
        // The service provider is asked again on every get(), and the module builds a new
        // CommandsRequest each time, so this class caches nothing.
        CommandsRequest provided = module.provideDeviceRepository(serviceProvider.get());
        // If the module returns null, this throws NullPointerException with this message instead
        // of passing null to the caller.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static DeviceRepositoryModuleProvideDataSourceFactory create(DeviceRepositoryModule module, Provider<ApiService> serviceProvider) {
        return new DeviceRepositoryModuleProvideDataSourceFactory(module, serviceProvider);
    }
}
