/*
 * Adapts DeviceRepositoryModule.provideDeviceDataSource to the Dagger Factory interface, so a
 * CommandPresenter is built from whatever CommandsRequest the supplied provider yields.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.repository.CommandsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceRepositoryModuleProvideRepositoryFactory implements Factory<CommandPresenter> {
    private final DeviceRepositoryModule module;
    private final Provider<CommandsRequest> cloudDataSourceProvider;

    public DeviceRepositoryModuleProvideRepositoryFactory(DeviceRepositoryModule module, Provider<CommandsRequest> cloudDataSourceProvider) {
        this.module = module;
        this.cloudDataSourceProvider = cloudDataSourceProvider;
    }

    @Override
    public CommandPresenter get() {
        // Each get() asks the request provider first and then hands its result to the module,
        // which returns a new presenter; no instance is kept here.
        CommandPresenter provided = module.provideDeviceDataSource(cloudDataSourceProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    /**
     * Static equivalent of the constructor, taking the same module and provider.
     */
    public static DeviceRepositoryModuleProvideRepositoryFactory create(DeviceRepositoryModule module, Provider<CommandsRequest> cloudDataSourceProvider) {
        return new DeviceRepositoryModuleProvideRepositoryFactory(module, cloudDataSourceProvider);
    }
}
