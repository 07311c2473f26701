/*
 * Exposes NetworkModule.provideGsonConverterFactory as a Dagger Factory, wrapping the Gson from
 * its provider in the converter factory Retrofit uses for bodies.
 */
package com.cylelin.android.gpstracker.di;

import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModuleProvideGsonConverterFactory implements Factory<GsonConverterFactory> {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;

    public NetworkModuleProvideGsonConverterFactory(NetworkModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonConverterFactory get() {
        // Each get() pulls Gson from the provider and builds a new converter factory, so whether
        // one Gson is shared depends on that provider.
        GsonConverterFactory provided = module.provideGsonConverterFactory(gsonProvider.get());
        // A null from the module raises NullPointerException with this message.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideGsonConverterFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
        return new NetworkModuleProvideGsonConverterFactory(module, gsonProvider);
    }
}
