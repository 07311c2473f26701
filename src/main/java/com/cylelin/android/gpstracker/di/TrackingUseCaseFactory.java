/*
 * Exposes TrackingModule.provideTrackingPresenter as a Factory of DeviceListPresenter. get() pulls
 * a DevicesRequest from the stored provider, such as the output of TrackingRepositoryFactory, and
 * passes it to the module.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.repository.DevicesRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackingUseCaseFactory implements Factory<DeviceListPresenter> {
  private final TrackingModule trackingModule;

  private final Provider<DevicesRequest> trackingRepositoryProvider;

  public TrackingUseCaseFactory(TrackingModule trackingModule,
      Provider<DevicesRequest> trackingRepositoryProvider) {
    this.trackingModule = trackingModule;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  public static TrackingUseCaseFactory create(TrackingModule trackingModule,
      Provider<DevicesRequest> trackingRepositoryProvider) {
    return new TrackingUseCaseFactory(trackingModule, trackingRepositoryProvider);
  }

  @Override
  public DeviceListPresenter get() {
    // The repository provider runs first, so anything it throws propagates before the presenter is
    // built. A null presenter raises NullPointerException.
    return Preconditions.checkNotNull(trackingModule.provideTrackingPresenter(trackingRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
