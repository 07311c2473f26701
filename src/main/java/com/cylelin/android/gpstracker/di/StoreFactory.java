/*
 * Supplies UserListPresenter objects by passing a UserRepository from repositoryProvider into
 * CacheModule.provideStore. CacheFactory can provide that UserRepository from the same module
 * type.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreFactory implements Factory<com.cylelin.android.gpstracker.presenter.UserListPresenter> {
  private final CacheModule module;

  private final Provider<com.cylelin.android.gpstracker.repository.UserRepository> repositoryProvider;

  public StoreFactory(CacheModule module,
      Provider<com.cylelin.android.gpstracker.repository.UserRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.presenter.UserListPresenter get() {
    // Every call asks repositoryProvider for a UserRepository and gets a new UserListPresenter,
    // because provideStore constructs one with new. A null return would raise NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideStore(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that only stores the module and provider.
   */
  public static StoreFactory create(
      CacheModule module,
      Provider<com.cylelin.android.gpstracker.repository.UserRepository> repositoryProvider) {
    return new StoreFactory(module, repositoryProvider);
  }
}
