/*
 * Bridges NotificationModule to Dagger's Factory contract for PointsTransactionPresenter. The
 * module and the request provider are fixed at construction, and each get() pulls a
 * PointsTransactionsRequest and passes it to createNotificationPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;
import com.cylelin.android.gpstracker.repository.PointsTransactionsRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationUseCaseFactory implements Factory<PointsTransactionPresenter> {
  private final NotificationModule notificationModule;

  private final Provider<PointsTransactionsRequest> notificationRepositoryProvider;

  public NotificationUseCaseFactory(NotificationModule notificationModule,
      Provider<PointsTransactionsRequest> notificationRepositoryProvider) {
    this.notificationModule = notificationModule;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public static NotificationUseCaseFactory create(NotificationModule notificationModule,
      Provider<PointsTransactionsRequest> notificationRepositoryProvider) {
    return new NotificationUseCaseFactory(notificationModule, notificationRepositoryProvider);
  }

  @Override
  public PointsTransactionPresenter get() {
    // With the shown NotificationModule, which calls new, every get() yields a distinct presenter
    // unless this factory is wrapped in DoubleCheck. A null result raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(notificationModule.createNotificationPresenter(notificationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
