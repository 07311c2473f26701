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
import o.c.a.b_2;
import retrofit2.Retrofit;
import q.a.a.h_2;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NetworkModule {
    ApiService provideApiService(Retrofit retrofit) {
        return new ApiDelegate(retrofit);
    }


    Gson provideGson(
            DateTimeDeserializer deserial,
            DateTimeSerializer serial,
            UntypedObjectAdapter networkHelper,
            CustomMapObjectDeserializer deserializer) {

        return new GsonBuilder()
                .b()
                .a(Map.class, deserializer)
                .a(b_2.class, deserial)
                .a(b_2.class, serial)
                .create();

    }

    OkHttpClient provideOkHttpClient(AuthTokenInterceptor authInterceptor) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                .a(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient build = new OkHttpClient()
                .newBuilder()
                .a(authInterceptor)
                .a(interceptor)
                // timeouts
                .a(10, TimeUnit.SECONDS)
                .b(1, TimeUnit.MINUTES)
                .c(30, TimeUnit.SECONDS)
                .a((m.h_2) null)
                .build();

        return build;
    }


    Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory converterFactory, ScalarsConverterFactory scalarsConverterFactory, h_2 rxAdapter) {
        return new Retrofit.Builder()
                .baseUrl("http://tracking-server.example/api/")
                .a(okHttpClient)
                .addConverterFactory(converterFactory)
                .addConverterFactory(scalarsConverterFactory)
                .a(rxAdapter).build();
    }


    GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    ScalarsConverterFactory provideScalarConverterFactory() {
        return ScalarsConverterFactory.create();
    }

    h_2 provideRxAdapterFactory() {
        return h_2.a();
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
