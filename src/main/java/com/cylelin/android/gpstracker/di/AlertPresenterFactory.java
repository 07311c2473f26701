package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a GeofenceListPresenter on each get() call. It fetches a GeofencesRequest from its
 * provider and hands it to AlertModule.provideAlertPresenter. This class keeps no built presenter,
 * so it adds no sharing of its own.
 */
public final class AlertPresenterFactory implements Factory<GeofenceListPresenter> {
  private final AlertModule alertModule;

  private final Provider<GeofencesRequest> alertRepositoryProvider;

  public AlertPresenterFactory(AlertModule alertModule,
      Provider<GeofencesRequest> alertRepositoryProvider) {
    this.alertModule = alertModule;
    this.alertRepositoryProvider = alertRepositoryProvider;
  }

  public static AlertPresenterFactory create(AlertModule alertModule,
      Provider<GeofencesRequest> alertRepositoryProvider) {
    return new AlertPresenterFactory(alertModule, alertRepositoryProvider);
  }

  @Override
  public GeofenceListPresenter get() {
    // The repository is fetched before the module runs. If the module returns null, checkNotNull
    // throws a NullPointerException with this message rather than handing null onward.
    return Preconditions.checkNotNull(alertModule.provideAlertPresenter(alertRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
