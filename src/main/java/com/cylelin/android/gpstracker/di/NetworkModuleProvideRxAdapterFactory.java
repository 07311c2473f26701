package com.cylelin.android.gpstracker.di;

import q.a.a.h_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvideRxAdapterFactory implements Factory<h_2> {
    private final NetworkModule module;

    public NetworkModuleProvideRxAdapterFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public h_2 get() {
        h_2 provided = module.provideRxAdapterFactory();
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideRxAdapterFactory create(NetworkModule module) {
        return new NetworkModuleProvideRxAdapterFactory(module);
    }
}
