/*
 * Exposes NetworkModule.provideDateTimeDeserializer as a dependency-free Dagger Factory, whose
 * output provideGson registers for Joda DateTime.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.DateTimeDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvideDateTimeDeserializerFactory implements Factory<DateTimeDeserializer> {
    private final NetworkModule module;

    public NetworkModuleProvideDateTimeDeserializerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public DateTimeDeserializer get() {
        // A new deserializer is built on every get(), and the check below turns a null into
        // NullPointerException.
        DateTimeDeserializer provided = module.provideDateTimeDeserializer();
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideDateTimeDeserializerFactory create(NetworkModule module) {
        return new NetworkModuleProvideDateTimeDeserializerFactory(module);
    }
}
