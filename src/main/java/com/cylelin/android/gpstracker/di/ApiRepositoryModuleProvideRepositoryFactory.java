/*
 * Adapts ApiRepositoryModule.provideApiDataSource to the Dagger Factory interface, so an
 * AttributesPresenter is built from whatever AttributesRequest the supplied provider yields.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.repository.AttributesRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiRepositoryModuleProvideRepositoryFactory implements Factory<AttributesPresenter> {
    private final ApiRepositoryModule module;
    private final Provider<AttributesRequest> cloudDataSourceProvider;

    public ApiRepositoryModuleProvideRepositoryFactory(ApiRepositoryModule module, Provider<AttributesRequest> cloudDataSourceProvider) {
        this.module = module;
        this.cloudDataSourceProvider = cloudDataSourceProvider;
    }

    @Override
    public AttributesPresenter get() {
        // Each get() asks the request provider first and then hands its result to the module,
        // which returns a new presenter; no instance is kept here.
        AttributesPresenter provided = module.provideApiDataSource(cloudDataSourceProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    /**
     * Static equivalent of the constructor, taking the same module and provider.
     */
    public static ApiRepositoryModuleProvideRepositoryFactory create(ApiRepositoryModule module, Provider<AttributesRequest> cloudDataSourceProvider) {
        return new ApiRepositoryModuleProvideRepositoryFactory(module, cloudDataSourceProvider);
    }
}
