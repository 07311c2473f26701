/*
 * Exposes NetworkModule.provideRxAdapterFactory as a dependency-free Dagger Factory, whose result
 * lets Retrofit return RxJava2 types from calls.
 */
package com.cylelin.android.gpstracker.di;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvideRxAdapterFactory implements Factory<RxJava2CallAdapterFactory> {
    private final NetworkModule module;

    public NetworkModuleProvideRxAdapterFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public RxJava2CallAdapterFactory get() {
        // A new call adapter factory is made on each get(); a null would fail the check below with
        // NullPointerException.
        RxJava2CallAdapterFactory provided = module.provideRxAdapterFactory();
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideRxAdapterFactory create(NetworkModule module) {
        return new NetworkModuleProvideRxAdapterFactory(module);
    }
}
