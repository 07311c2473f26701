/*
 * Exposes NetworkModule.provideDateTimeSerializer as a dependency-free Dagger Factory, whose
 * output provideGson registers for Joda DateTime.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.DateTimeSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvideDateTimeSerializerFactory implements Factory<DateTimeSerializer> {
    private final NetworkModule module;

    public NetworkModuleProvideDateTimeSerializerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public DateTimeSerializer get() {
        // A new serializer is built on every get(), and the check below turns a null into
        // NullPointerException.
        DateTimeSerializer provided = module.provideDateTimeSerializer();
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideDateTimeSerializerFactory create(NetworkModule module) {
        return new NetworkModuleProvideDateTimeSerializerFactory(module);
    }
}
