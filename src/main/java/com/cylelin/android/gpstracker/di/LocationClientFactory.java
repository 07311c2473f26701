/*
 * Supplies RxLocation clients by passing the GPSTrackerApplication from applicationProvider into
 * LocationModule.provideLocationClient. LocationFactory consumes such a client to build a
 * LocationPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.patloew.rxlocation.RxLocation;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationClientFactory implements Factory<RxLocation> {
  private final LocationModule module;

  private final Provider<GPSTrackerApplication> applicationProvider;

  public LocationClientFactory(LocationModule module,
      Provider<GPSTrackerApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RxLocation get() {
    // Each call fetches the application and constructs a new RxLocation around it. A null return
    // would make checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationClient(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationClientFactory create(LocationModule module,
      Provider<GPSTrackerApplication> applicationProvider) {
    return new LocationClientFactory(module, applicationProvider);
  }
}
