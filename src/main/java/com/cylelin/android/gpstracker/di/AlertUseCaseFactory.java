/*
 * Dagger factory for NotificationEditPresenter. get() takes a NotificationRequest from its
 * provider and passes it to AlertModule2.provideAlertPresenter, which builds a new presenter each
 * time. If the provider is an AlertRepositoryFactory, each presenter also gets its own new
 * request. A null result throws NullPointerException with the @Provides null message.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.NotificationEditPresenter;
import com.cylelin.android.gpstracker.repository.NotificationRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlertUseCaseFactory implements Factory<NotificationEditPresenter> {
  private final AlertModule2 alertModule2;

  private final Provider<NotificationRequest> alertRepositoryProvider;

  public AlertUseCaseFactory(AlertModule2 alertModule2,
      Provider<NotificationRequest> alertRepositoryProvider) {
    this.alertModule2 = alertModule2;
    this.alertRepositoryProvider = alertRepositoryProvider;
  }

  public static AlertUseCaseFactory create(AlertModule2 alertModule2,
      Provider<NotificationRequest> alertRepositoryProvider) {
    return new AlertUseCaseFactory(alertModule2, alertRepositoryProvider);
  }

  @Override
  public NotificationEditPresenter get() {
    return Preconditions.checkNotNull(alertModule2.provideAlertPresenter(alertRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
