/*
 * Supplies GroupListPresenter objects by passing a GroupsRequest from providerProvider to
 * ListenerModule.providePresenter. ListenerFactory can supply that GroupsRequest from the same
 * module type.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<com.cylelin.android.gpstracker.presenter.GroupListPresenter> {
  private final ListenerModule module;

  private final Provider<com.cylelin.android.gpstracker.repository.GroupsRequest> providerProvider;

  public PresenterFactory(ListenerModule module,
      Provider<com.cylelin.android.gpstracker.repository.GroupsRequest> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.presenter.GroupListPresenter get() {
    // Each call fetches a GroupsRequest, even though the field name suggests an ApiService, and
    // receives a new GroupListPresenter. A null from providePresenter would raise
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; it only stores its two arguments.
   */
  public static PresenterFactory create(
      ListenerModule module,
      Provider<com.cylelin.android.gpstracker.repository.GroupsRequest> providerProvider) {
    return new PresenterFactory(module, providerProvider);
  }
}
