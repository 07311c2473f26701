package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.repository.PositionsRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a PlaybackPresenter on each get() call. It pulls a PositionsRequest from its provider
 * and passes it to ReportModule.provideReportPresenter. This class stores nothing, so any reuse of
 * instances depends on the provider.
 */
public final class ReportPresenterFactory implements Factory<PlaybackPresenter> {
  private final ReportModule reportModule;

  private final Provider<PositionsRequest> reportRepositoryProvider;

  public ReportPresenterFactory(ReportModule reportModule,
      Provider<PositionsRequest> reportRepositoryProvider) {
    this.reportModule = reportModule;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  public static ReportPresenterFactory create(ReportModule reportModule,
      Provider<PositionsRequest> reportRepositoryProvider) {
    return new ReportPresenterFactory(reportModule, reportRepositoryProvider);
  }

  @Override
  public PlaybackPresenter get() {
    // The repository is pulled before the module runs. A null result from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(reportModule.provideReportPresenter(reportRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
