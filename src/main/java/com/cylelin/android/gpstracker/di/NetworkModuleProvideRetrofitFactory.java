/*
 * Exposes NetworkModule.provideRetrofit as a Dagger Factory fed by four providers: the OkHttp
 * client, the Gson converter factory, the scalars converter factory and the RxJava2 call adapter
 * factory. get() resolves them in that order, matching provideRetrofit's parameter list, and
 * rejects a null result; create forwards to the constructor.
 */
package com.cylelin.android.gpstracker.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModuleProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    /**
     * These providers are read only inside get(), so each is consulted once per Retrofit built.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<GsonConverterFactory> converterFactoryProvider;
    private final Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider;
    private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

    public NetworkModuleProvideRetrofitFactory(
            NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<GsonConverterFactory> converterFactoryProvider,
            Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
            Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {

        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.scalarsConverterFactoryProvider = scalarsConverterFactoryProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // Every get() yields a new Retrofit, and a new OkHttpClient too unless the client provider
        // caches one. The base URL is computed from server.url at this moment, so changing the
        // property later affects only Retrofits built afterwards.
        Retrofit provided = module.provideRetrofit(
                okHttpClientProvider.get(),
                converterFactoryProvider.get(),
                scalarsConverterFactoryProvider.get(),
                callAdapterFactoryProvider.get()
        );
        // A null from the module raises NullPointerException with this message.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static NetworkModuleProvideRetrofitFactory create(
            NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<GsonConverterFactory> converterFactoryProvider,
            Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
            Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {

        return new NetworkModuleProvideRetrofitFactory(
                module,
                okHttpClientProvider,
                converterFactoryProvider,
                scalarsConverterFactoryProvider,
                callAdapterFactoryProvider);
    }
}
