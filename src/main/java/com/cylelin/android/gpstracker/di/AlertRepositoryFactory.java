/*
 * Dagger factory for NotificationRequest. Each get() takes an ApiService from its provider, passes
 * it to AlertModule2.provideAlertRepository and returns the result. A null result throws
 * NullPointerException with the @Provides null message. Nothing is cached, so every get() builds a
 * new request object.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.NotificationRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlertRepositoryFactory implements Factory<NotificationRequest> {
  private final AlertModule2 alertModule2;

  private final Provider<ApiService> apiServiceProvider;

  public AlertRepositoryFactory(AlertModule2 alertModule2,
      Provider<ApiService> apiServiceProvider) {
    this.alertModule2 = alertModule2;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static AlertRepositoryFactory create(AlertModule2 alertModule2,
      Provider<ApiService> apiServiceProvider) {
    return new AlertRepositoryFactory(alertModule2, apiServiceProvider);
  }

  @Override
  public NotificationRequest get() {
    return Preconditions.checkNotNull(alertModule2.provideAlertRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
