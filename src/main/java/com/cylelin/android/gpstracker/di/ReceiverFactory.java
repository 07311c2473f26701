/*
 * Supplies GroupPresenter objects by handing a GroupRequest from serviceProvider to
 * TrackerModule.provideReceiver. TrackerFactory can provide that GroupRequest from the same module
 * type.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReceiverFactory implements Factory<com.cylelin.android.gpstracker.presenter.GroupPresenter> {
  private final TrackerModule module;

  private final Provider<com.cylelin.android.gpstracker.repository.GroupRequest> serviceProvider;

  public ReceiverFactory(TrackerModule module,
      Provider<com.cylelin.android.gpstracker.repository.GroupRequest> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.presenter.GroupPresenter get() {
    // Every call pulls a GroupRequest and gets a new GroupPresenter, since provideReceiver always
    // uses new. checkNotNull turns a null return into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideReceiver(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReceiverFactory create(TrackerModule module,
      Provider<com.cylelin.android.gpstracker.repository.GroupRequest> serviceProvider) {
    return new ReceiverFactory(module, serviceProvider);
  }
}
