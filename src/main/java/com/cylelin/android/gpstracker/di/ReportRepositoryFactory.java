/*
 * Supplies a PositionsRequest on each get() call. It takes an ApiService from its provider and
 * passes it to ReportModule.provideReportRepository. This class keeps no built instance.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.PositionsRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportRepositoryFactory implements Factory<PositionsRequest> {
  private final ReportModule reportModule;

  private final Provider<ApiService> apiServiceProvider;

  public ReportRepositoryFactory(ReportModule reportModule,
      Provider<ApiService> apiServiceProvider) {
    this.reportModule = reportModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ReportRepositoryFactory create(ReportModule reportModule,
      Provider<ApiService> apiServiceProvider) {
    return new ReportRepositoryFactory(reportModule, apiServiceProvider);
  }

  @Override
  public PositionsRequest get() {
    // Throws a NullPointerException with this message when provideReportRepository returns null,
    // so no null PositionsRequest is handed out.
    return Preconditions.checkNotNull(reportModule.provideReportRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
