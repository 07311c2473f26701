/*
 * Builds the application-wide object graph. An AppModule supplies the Application objects, and a
 * NetworkModule supplies the HTTP client, the Gson setup, Retrofit and finally ApiService. The
 * builder collects the modules, and initialize wires each module factory into a DoubleCheck
 * provider in dependency order. The four getters then pull values out of that graph on demand.
 * Each object is created on its first request and shared for the life of this component, so the
 * Gson from getPreferences comes from the same cached provider the converter factory is given.
 */
package com.cylelin.android.gpstracker.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.di.interceptor.AuthTokenInterceptor;
import com.cylelin.android.gpstracker.di.interceptor.AuthTokenInterceptorFactory;
import com.cylelin.android.gpstracker.di.AppModule;
import com.cylelin.android.gpstracker.di.AppModuleProvideApplicationFactory;
import com.cylelin.android.gpstracker.di.AppModuleProvideGPSTrackerApplicationFactory;
import com.cylelin.android.gpstracker.di.NetworkModule;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideApiServiceFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideCustomMapObjectDeserializerFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideDateTimeDeserializerFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideDateTimeSerializerFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideGsonConverterFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideGsonFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideNetworkHelperFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideOkHttpClientFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideRetrofitFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideRxAdapterFactory;
import com.cylelin.android.gpstracker.di.NetworkModuleProvideScalarConverterFactory;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.network.CustomMapObjectDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeSerializer;
import com.cylelin.android.gpstracker.network.UntypedObjectAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponentImpl implements AppComponent {
  /**
   * Each field is assigned once by initialize and never again. They cannot be final because
   * initialize, not the constructor itself, assigns them.
   */
  private Provider<Application> applicationProvider;

  private Provider<GPSTrackerApplication> gpsTrackerApplicationProvider;

  private Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<DateTimeDeserializer> dateTimeDeserializerProvider;

  private Provider<DateTimeSerializer> dateTimeSerializerProvider;

  private Provider<UntypedObjectAdapter> untypedObjectAdapterProvider;

  private Provider<CustomMapObjectDeserializer> customMapObjectDeserializerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private Provider<retrofit2.converter.scalars.ScalarsConverterFactory> scalarsConverterFactoryProvider;

  private Provider<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * Private, so instances come only from AppComponentImplBuilder.build, which has already checked
   * appModule and filled in a default NetworkModule.
   */
  private AppComponentImpl(AppComponentImplBuilder builder) {
    initialize(builder);
  }

  /**
   * Order matters here. Each factory is handed the current value of an earlier provider field, so
   * a provider must be assigned before any line that passes it on. Moving the gsonProvider
   * assignment below gsonConverterFactoryProvider, for example, would hand that factory null. No
   * object is built here; objects appear on the first get().
   */
  private void initialize(final AppComponentImplBuilder builder) {
    this.applicationProvider =
        DoubleCheck.provider(AppModuleProvideApplicationFactory.create(builder.appModule));
    this.gpsTrackerApplicationProvider =
        DoubleCheck.provider(AppModuleProvideGPSTrackerApplicationFactory.create(builder.appModule));
    // The interceptor factory is a shared instance from getInstance rather than a module method.
    // This one cached provider is both what getDataComponent reads and what the OkHttpClient
    // factory receives, so the two draw from a single cache.
    this.authTokenInterceptorProvider =
        DoubleCheck.provider(AuthTokenInterceptorFactory.getInstance());
    this.okHttpClientProvider =
        DoubleCheck.provider(
            NetworkModuleProvideOkHttpClientFactory.create(
                builder.networkModule, authTokenInterceptorProvider));
    this.dateTimeDeserializerProvider =
        DoubleCheck.provider(NetworkModuleProvideDateTimeDeserializerFactory.create(builder.networkModule));
    this.dateTimeSerializerProvider =
        DoubleCheck.provider(NetworkModuleProvideDateTimeSerializerFactory.create(builder.networkModule));
    this.untypedObjectAdapterProvider =
        DoubleCheck.provider(NetworkModuleProvideNetworkHelperFactory.create(builder.networkModule));
    this.customMapObjectDeserializerProvider =
        DoubleCheck.provider(NetworkModuleProvideCustomMapObjectDeserializerFactory.create(builder.networkModule));
    // Providers are passed in, not their values, so none of the four adapters is built until the
    // Gson factory asks for it.
    this.gsonProvider =
        DoubleCheck.provider(
            NetworkModuleProvideGsonFactory.create(
                builder.networkModule,
                dateTimeDeserializerProvider,
                dateTimeSerializerProvider,
                untypedObjectAdapterProvider,
                customMapObjectDeserializerProvider));
    this.gsonConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModuleProvideGsonConverterFactory.create(builder.networkModule, gsonProvider));
    this.scalarsConverterFactoryProvider =
        DoubleCheck.provider(NetworkModuleProvideScalarConverterFactory.create(builder.networkModule));
    this.rxJavaCallAdapterFactoryProvider =
        DoubleCheck.provider(NetworkModuleProvideRxAdapterFactory.create(builder.networkModule));
    // Retrofit joins the client branch and the three converter and adapter branches. The first
    // getApiService call resolves apiServiceProvider, which may pull retrofitProvider and, through
    // it, the client and Gson. A second call returns the cached ApiService without touching any of
    // them.
    this.retrofitProvider =
        DoubleCheck.provider(
            NetworkModuleProvideRetrofitFactory.create(
                builder.networkModule,
                okHttpClientProvider,
                gsonConverterFactoryProvider,
                scalarsConverterFactoryProvider,
                rxJavaCallAdapterFactoryProvider));
    this.apiServiceProvider =
        DoubleCheck.provider(
            NetworkModuleProvideApiServiceFactory.create(builder.networkModule, retrofitProvider));
  }

  /**
   * Starting point for making the component; build decides which modules are required.
   */
  public static AppComponentImplBuilder builder() {
    return new AppComponentImplBuilder();
  }

  /**
   * The same Gson instance is returned on every call for this component.
   */
  @Override
  public Gson getPreferences() {
    return gsonProvider.get();
  }

  @Override
  public AuthTokenInterceptor getDataComponent() {
    return authTokenInterceptorProvider.get();
  }

  @Override
  public GPSTrackerApplication getApplication() {
    return gpsTrackerApplicationProvider.get();
  }

  @Override
  public ApiService getApiService() {
    return apiServiceProvider.get();
  }

  /**
   * Each build call creates a new AppComponentImpl with its own caches. Two builds therefore give
   * two independent graphs that share only the module objects.
   */
  public static final class AppComponentImplBuilder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private AppComponentImplBuilder() {}

    public AppComponent build() {
      // appModule has no default: without setAppModule, build throws IllegalStateException naming
      // the AppModule class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The default is written back into the field, so a later build on this builder reuses the
      // same NetworkModule.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(this);
    }

    public AppComponentImplBuilder setAppModule(AppModule appModule) {
      // A null argument throws NullPointerException; the method returns this for chaining.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponentImplBuilder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
