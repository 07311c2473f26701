/*
 * Exposes NetworkModule.provideScalarConverterFactory as a dependency-free Dagger Factory;
 * Retrofit uses its result to convert plain strings and primitives in bodies.
 */
package com.cylelin.android.gpstracker.di;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvideScalarConverterFactory implements Factory<ScalarsConverterFactory> {
    private final NetworkModule module;

    public NetworkModuleProvideScalarConverterFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public ScalarsConverterFactory get() {
        // Each get() builds a new converter factory, and the check below turns a null into
        // NullPointerException.
        ScalarsConverterFactory provided = module.provideScalarConverterFactory();
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideScalarConverterFactory create(NetworkModule module) {
        return new NetworkModuleProvideScalarConverterFactory(module);
    }
}
