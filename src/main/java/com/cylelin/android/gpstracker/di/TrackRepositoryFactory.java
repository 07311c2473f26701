package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.PointsTransactionsRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a PointsTransactionsRequest on each get() call. It takes an ApiService from its
 * provider and passes it to NotificationModule.createNotificationRepository. This class keeps no
 * built instance between calls.
 */
public final class TrackRepositoryFactory implements Factory<PointsTransactionsRequest> {
  private final NotificationModule trackModule;

  private final Provider<ApiService> apiServiceProvider;

  public TrackRepositoryFactory(NotificationModule trackModule, Provider<ApiService> apiServiceProvider) {
    this.trackModule = trackModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static TrackRepositoryFactory create(NotificationModule trackModule, Provider<ApiService> apiServiceProvider) {
    return new TrackRepositoryFactory(trackModule, apiServiceProvider);
  }

  @Override
  public PointsTransactionsRequest get() {
    // The ApiService is fetched before the module is called. A null return from
    // createNotificationRepository throws a NullPointerException with this message.
    return Preconditions.checkNotNull(trackModule.createNotificationRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
