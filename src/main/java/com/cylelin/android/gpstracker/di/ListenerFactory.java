/*
 * Supplies GroupsRequest objects by handing an ApiService from providerProvider to
 * ListenerModule.provideListener. PresenterFactory then turns such a request into a
 * GroupListPresenter.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListenerFactory implements Factory<com.cylelin.android.gpstracker.repository.GroupsRequest> {
  private final ListenerModule module;

  private final Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider;

  public ListenerFactory(ListenerModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.repository.GroupsRequest get() {
    // Every call pulls an ApiService and gets a new GroupsRequest, because provideListener always
    // constructs one. If provideListener returned null, a NullPointerException with the message
    // below would be thrown.
    return Preconditions.checkNotNull(
        module.provideListener(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListenerFactory create(
      ListenerModule module,
      Provider<com.cylelin.android.gpstracker.network.ApiService> providerProvider) {
    return new ListenerFactory(module, providerProvider);
  }
}
