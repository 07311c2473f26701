/*
 * Supplies UserPresenter objects by feeding a UserActionRequest from dispatcherProvider into
 * DispatcherModule.provideBus. DispatcherFactory can supply that UserActionRequest through the
 * same module.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BusFactory implements Factory<com.cylelin.android.gpstracker.presenter.UserPresenter> {
  private final DispatcherModule module;

  private final Provider<com.cylelin.android.gpstracker.repository.UserActionRequest> dispatcherProvider;

  public BusFactory(DispatcherModule module,
      Provider<com.cylelin.android.gpstracker.repository.UserActionRequest> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.presenter.UserPresenter get() {
    // Each call asks dispatcherProvider for a request object and gets a fresh UserPresenter, since
    // provideBus constructs one with new. A null result would throw NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.provideBus(dispatcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BusFactory create(DispatcherModule module,
      Provider<com.cylelin.android.gpstracker.repository.UserActionRequest> dispatcherProvider) {
    return new BusFactory(module, dispatcherProvider);
  }
}
