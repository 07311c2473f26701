/*
 * Exposes NetworkModule.provideNetworkHelper as a Dagger Factory that builds an
 * UntypedObjectAdapter with no dependencies.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.UntypedObjectAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvideNetworkHelperFactory implements Factory<UntypedObjectAdapter> {
    private final NetworkModule module;

    public NetworkModuleProvideNetworkHelperFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public UntypedObjectAdapter get() {
        // Every get() creates a new adapter, which provideGson takes as its third argument; a null
        // from the module would fail the check below.
        UntypedObjectAdapter provided = module.provideNetworkHelper();
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideNetworkHelperFactory create(NetworkModule module) {
        return new NetworkModuleProvideNetworkHelperFactory(module);
    }
}
