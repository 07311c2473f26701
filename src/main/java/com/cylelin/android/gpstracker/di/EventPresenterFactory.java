package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.repository.ReportsRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a ReportPresenter on each get() call. It pulls a ReportsRequest from its provider and
 * passes it to EventModule.provideEventPresenter. This class does not store the result, so any
 * reuse depends on the provider.
 */
public final class EventPresenterFactory implements Factory<ReportPresenter> {
  private final EventModule eventModule;

  private final Provider<ReportsRequest> eventRepositoryProvider;

  public EventPresenterFactory(EventModule eventModule,
      Provider<ReportsRequest> eventRepositoryProvider) {
    this.eventModule = eventModule;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static EventPresenterFactory create(EventModule eventModule,
      Provider<ReportsRequest> eventRepositoryProvider) {
    return new EventPresenterFactory(eventModule, eventRepositoryProvider);
  }

  @Override
  public ReportPresenter get() {
    // The repository is pulled before the module runs. A null presenter from the module throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(eventModule.provideEventPresenter(eventRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
