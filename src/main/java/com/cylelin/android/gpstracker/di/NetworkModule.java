/*
 * Assembles the HTTP stack. Two date adapters and a map deserializer feed a Gson instance, and
 * Gson feeds a converter factory. That factory, a scalars converter, an RxJava2 call adapter and
 * an OkHttp client with auth and logging interceptors then feed a Retrofit, which
 * provideApiService wraps in an ApiDelegate. Each method builds a fresh object per call, so
 * whether instances are shared depends on how callers keep them.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.api.ApiDelegate;
import com.cylelin.android.gpstracker.di.interceptor.AuthTokenInterceptor;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.network.CustomMapObjectDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeSerializer;
import com.cylelin.android.gpstracker.network.UntypedObjectAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.joda.time.DateTime;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NetworkModule {
    /** The "server.url" setting (a system property, e.g. http://127.0.0.1:8082) stands in for the host that a URL names. */
    public static String serverUrl(String url) {
        String server = System.getProperty("server.url");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    ApiService provideApiService(Retrofit retrofit) {
        return new ApiDelegate(retrofit);
    }


    Gson provideGson(
            DateTimeDeserializer deserial,
            DateTimeSerializer serial,
            UntypedObjectAdapter networkHelper,
            CustomMapObjectDeserializer deserializer) {

        // The map deserializer is registered for the raw Map type, and DateTime gets both a
        // deserializer and a serializer; HTML characters are written unescaped.
        return new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(Map.class, deserializer)
                .registerTypeAdapter(DateTime.class, deserial)
                .registerTypeAdapter(DateTime.class, serial)
                .create();

    }

    OkHttpClient provideOkHttpClient(AuthTokenInterceptor authInterceptor) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BASIC);

        // The auth interceptor is added before the logger, and OkHttp runs application
        // interceptors in the order added, so the logger sees each request as the auth interceptor
        // passes it on. BASIC logs only the request and response lines. Passing null to cache
        // leaves the client without a response cache.
        OkHttpClient build = new OkHttpClient()
                .newBuilder()
                .addInterceptor(authInterceptor)
                .addInterceptor(interceptor)
                // timeouts
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache((okhttp3.Cache) null)
                .build();

        return build;
    }


    Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory converterFactory, ScalarsConverterFactory scalarsConverterFactory, RxJava2CallAdapterFactory rxAdapter) {
        // The base URL keeps the trailing slash of /api/, which Retrofit requires. Retrofit
        // consults converter factories in the order they were added, so Gson is asked before the
        // scalars converter.
        return new Retrofit.Builder()
                .baseUrl(serverUrl("http://tracking-server.example/api/"))
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addConverterFactory(scalarsConverterFactory)
                .addCallAdapterFactory(rxAdapter).build();
    }


    GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    ScalarsConverterFactory provideScalarConverterFactory() {
        return ScalarsConverterFactory.create();
    }

    RxJava2CallAdapterFactory provideRxAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    UntypedObjectAdapter provideNetworkHelper() {
        return new UntypedObjectAdapter();
    }

    DateTimeDeserializer provideDateTimeDeserializer() {
        return new DateTimeDeserializer();
    }

    DateTimeSerializer provideDateTimeSerializer() {
        return new DateTimeSerializer();
    }

    CustomMapObjectDeserializer provideCustomMapObjectDeserializer() {
        return new CustomMapObjectDeserializer();
    }
}
