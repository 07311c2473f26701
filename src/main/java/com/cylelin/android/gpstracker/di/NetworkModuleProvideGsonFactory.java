/*
 * Exposes NetworkModule.provideGson as a Dagger Factory fed by four providers, one for each
 * parameter of provideGson. get() resolves each provider, passes the results in the module
 * method's parameter order, and then refuses a null result. create is a static shortcut to the
 * same constructor.
 */
package com.cylelin.android.gpstracker.di;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.network.CustomMapObjectDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeSerializer;
import com.cylelin.android.gpstracker.network.UntypedObjectAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModuleProvideGsonFactory implements Factory<Gson> {
    private final NetworkModule module;
    private final Provider<DateTimeDeserializer> deserialProvider;
    private final Provider<DateTimeSerializer> serialProvider;
    private final Provider<UntypedObjectAdapter> networkHelperProvider;
    private final Provider<CustomMapObjectDeserializer> deserializerProvider;

    public NetworkModuleProvideGsonFactory(
            NetworkModule module,
            Provider<DateTimeDeserializer> deserialProvider,
            Provider<DateTimeSerializer> serialProvider,
            Provider<UntypedObjectAdapter> networkHelperProvider,
            Provider<CustomMapObjectDeserializer> deserializerProvider) {
        this.module = module;
        this.deserialProvider = deserialProvider;
        this.serialProvider = serialProvider;
        this.networkHelperProvider = networkHelperProvider;
        this.deserializerProvider = deserializerProvider;
    }

    @Override
    public Gson get() {
        // Providers are resolved left to right in this order: date deserializer, date serializer,
        // untyped adapter, map deserializer. The order matches provideGson's parameters, and
        // because each type differs, a misordered argument fails to compile.
        Gson provided = module.provideGson(
                deserialProvider.get(),
                serialProvider.get(),
                networkHelperProvider.get(),
                deserializerProvider.get()
        );
        // A null Gson raises NullPointerException with this message rather than reaching the
        // converter factory.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideGsonFactory create(
            NetworkModule module,
            Provider<DateTimeDeserializer> deserialProvider,
            Provider<DateTimeSerializer> serialProvider,
            Provider<UntypedObjectAdapter> networkHelperProvider,
            Provider<CustomMapObjectDeserializer> deserializerProvider) {

        // Arguments are forwarded unchanged, in the constructor's order.
        return new NetworkModuleProvideGsonFactory(
                module,
                deserialProvider,
                serialProvider,
                networkHelperProvider,
                deserializerProvider
        );
    }
}
