/*
 * Exposes ReportModule2.createReportPresenter as a Factory of DriverListPresenter, feeding it a
 * DriversRequest pulled from the stored provider. The device activity component wraps it in
 * DoubleCheck, so there the presenter is built once.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.repository.DriversRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportUseCaseFactory implements Factory<DriverListPresenter> {
  private final ReportModule2 reportModule2;

  private final Provider<DriversRequest> reportRepositoryProvider;

  public ReportUseCaseFactory(ReportModule2 reportModule2,
      Provider<DriversRequest> reportRepositoryProvider) {
    this.reportModule2 = reportModule2;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  public static ReportUseCaseFactory create(ReportModule2 reportModule2,
      Provider<DriversRequest> reportRepositoryProvider) {
    return new ReportUseCaseFactory(reportModule2, reportRepositoryProvider);
  }

  @Override
  public DriverListPresenter get() {
    // The request provider is read on every call, before the module runs. A null presenter throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(reportModule2.createReportPresenter(reportRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
