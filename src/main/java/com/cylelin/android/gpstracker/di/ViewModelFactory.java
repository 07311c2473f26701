/*
 * Supplies ServerPresenter objects by handing a ServerRequest from repositoryProvider to
 * RepositoryModule.provideViewModel. RepositoryFactory can provide that ServerRequest from the
 * same module type.
 */
package com.cylelin.android.gpstracker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<com.cylelin.android.gpstracker.presenter.ServerPresenter> {
  private final RepositoryModule module;

  private final Provider<com.cylelin.android.gpstracker.repository.ServerRequest> repositoryProvider;

  public ViewModelFactory(RepositoryModule module,
      Provider<com.cylelin.android.gpstracker.repository.ServerRequest> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public com.cylelin.android.gpstracker.presenter.ServerPresenter get() {
    // Each call fetches a ServerRequest and receives a new ServerPresenter, because
    // provideViewModel always constructs one. A null from the module would throw
    // NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.provideViewModel(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor shortcut; it stores the module and provider without validating either one.
   */
  public static ViewModelFactory create(
      RepositoryModule module,
      Provider<com.cylelin.android.gpstracker.repository.ServerRequest> repositoryProvider) {
    return new ViewModelFactory(module, repositoryProvider);
  }
}
