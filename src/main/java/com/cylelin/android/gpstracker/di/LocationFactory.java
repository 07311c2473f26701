/*
 * Supplies LocationPresenter objects by handing an RxLocation from clientProvider to
 * LocationModule.provideLocation. Nothing is created until get runs.
 */
package com.cylelin.android.gpstracker.di;

import com.patloew.rxlocation.RxLocation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationFactory implements Factory<com.cylelin.android.gpstracker.presenter.LocationPresenter> {
  private final LocationModule module;

  private final Provider<RxLocation> clientProvider;

  public LocationFactory(LocationModule module,
      Provider<RxLocation> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.presenter.LocationPresenter get() {
    // The RxLocation is fetched on every call. provideLocation always returns a new presenter
    // wrapping it, and a null result would throw with the message given.
    return Preconditions.checkNotNull(
        module.provideLocation(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationFactory create(LocationModule module,
      Provider<RxLocation> clientProvider) {
    return new LocationFactory(module, clientProvider);
  }
}
