/*
 * Exposes NetworkModule.provideApiService as a Dagger Factory, turning the Retrofit from its
 * provider into an ApiDelegate-backed ApiService.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModuleProvideApiServiceFactory implements Factory<ApiService> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModuleProvideApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        // Each get() asks the Retrofit provider again and yields a new ApiDelegate; nothing is
        // cached here.
        ApiService provided = module.provideApiService(retrofitProvider.get());
        // A null from the module raises NullPointerException with this message.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModuleProvideApiServiceFactory(module, retrofitProvider);
    }
}
