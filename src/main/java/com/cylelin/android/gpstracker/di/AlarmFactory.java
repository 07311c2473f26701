/*
 * Supplies LoginPresenter objects by passing a LoginRequest from notifierProvider into
 * NotifierModule.provideAlarm. The constructor and create only store the two collaborators, so no
 * work happens until get is called.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmFactory implements Factory<com.cylelin.android.gpstracker.presenter.LoginPresenter> {
  private final NotifierModule module;

  private final Provider<com.cylelin.android.gpstracker.repository.LoginRequest> notifierProvider;

  public AlarmFactory(NotifierModule module,
      Provider<com.cylelin.android.gpstracker.repository.LoginRequest> notifierProvider) {
    this.module = module;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.presenter.LoginPresenter get() {
    // Each call pulls a LoginRequest from notifierProvider and gets a new presenter from the
    // module. A null from provideAlarm makes checkNotNull throw NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideAlarm(notifierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlarmFactory create(NotifierModule module,
      Provider<com.cylelin.android.gpstracker.repository.LoginRequest> notifierProvider) {
    return new AlarmFactory(module, notifierProvider);
  }
}
