/*
 * Yields SendCommandPresenter instances: get() takes a CommandRequest from the stored provider and
 * returns what TripRepositoryModule.provideTripDataSource builds from it.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.repository.CommandRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TripRepositoryModuleProvideRepositoryFactory implements Factory<SendCommandPresenter> {
  private final TripRepositoryModule tripRepositoryModule;

  private final Provider<CommandRequest> tripRepositoryProvider;

  public TripRepositoryModuleProvideRepositoryFactory(TripRepositoryModule tripRepositoryModule,
      Provider<CommandRequest> tripRepositoryProvider) {
    this.tripRepositoryModule = tripRepositoryModule;
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  /**
   * Only records its arguments. The device activity component wraps the result in DoubleCheck and
   * feeds it a provider built by CoreRepositoryFactory.
   */
  public static TripRepositoryModuleProvideRepositoryFactory create(TripRepositoryModule tripRepositoryModule,
      Provider<CommandRequest> tripRepositoryProvider) {
    return new TripRepositoryModuleProvideRepositoryFactory(tripRepositoryModule, tripRepositoryProvider);
  }

  @Override
  public SendCommandPresenter get() {
    // A null from provideTripDataSource throws NullPointerException with this message.
    return Preconditions.checkNotNull(tripRepositoryModule.provideTripDataSource(tripRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
