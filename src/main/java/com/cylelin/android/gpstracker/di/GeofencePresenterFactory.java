package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.PushTokenPresenter;
import com.cylelin.android.gpstracker.repository.UserPasswordRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a PushTokenPresenter on each get() call. It fetches a UserPasswordRequest from its
 * provider and passes it to GeofenceModule.provideGeofencePresenter. This class stores nothing it
 * builds, so any reuse depends on the provider.
 */
public final class GeofencePresenterFactory implements Factory<PushTokenPresenter> {
  private final GeofenceModule geofenceModule;

  private final Provider<UserPasswordRequest> geofenceRepositoryProvider;

  public GeofencePresenterFactory(GeofenceModule geofenceModule,
      Provider<UserPasswordRequest> geofenceRepositoryProvider) {
    this.geofenceModule = geofenceModule;
    this.geofenceRepositoryProvider = geofenceRepositoryProvider;
  }

  public static GeofencePresenterFactory create(GeofenceModule geofenceModule,
      Provider<UserPasswordRequest> geofenceRepositoryProvider) {
    return new GeofencePresenterFactory(geofenceModule, geofenceRepositoryProvider);
  }

  @Override
  public PushTokenPresenter get() {
    // The repository is obtained before the module is called. If the module returns null,
    // checkNotNull throws a NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(geofenceModule.provideGeofencePresenter(geofenceRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
