/*
 * Exposes NetworkModule.provideCustomMapObjectDeserializer as a Dagger Factory with no
 * dependencies; provideGson registers the result for the Map type.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.CustomMapObjectDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvideCustomMapObjectDeserializerFactory implements Factory<CustomMapObjectDeserializer> {
    private final NetworkModule module;

    public NetworkModuleProvideCustomMapObjectDeserializerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public CustomMapObjectDeserializer get() {
        // Each call constructs a new deserializer; a null result would fail the check below with
        // NullPointerException.
        CustomMapObjectDeserializer provided = module.provideCustomMapObjectDeserializer();
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideCustomMapObjectDeserializerFactory create(NetworkModule module) {
        return new NetworkModuleProvideCustomMapObjectDeserializerFactory(module);
    }
}
