/*
 * Exposes NetworkModule.provideOkHttpClient as a Dagger Factory, with the auth interceptor
 * supplied by the provider held in original.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.di.interceptor.AuthTokenInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModuleProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<AuthTokenInterceptor> original;

    public NetworkModuleProvideOkHttpClientFactory(NetworkModule module, Provider<AuthTokenInterceptor> original) {
        this.module = module;
        this.original = original;
    }

    @Override
    public OkHttpClient get() {
        // Each get() builds an entirely new OkHttpClient with its own connection pool and
        // dispatcher, so callers that want one shared client must keep the result.
        OkHttpClient provided = module.provideOkHttpClient(original.get());
        // A null from the module raises NullPointerException with this message.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideOkHttpClientFactory create(NetworkModule module, Provider<AuthTokenInterceptor> original) {
        return new NetworkModuleProvideOkHttpClientFactory(module, original);
    }
}
