/*
 * Supplies a DriverPresenter on each get() call. It first pulls a DriverRequest from its provider,
 * then passes it to AccountModule.provideAccountPresenter. This class keeps no built instance, so
 * each call returns whatever the module creates.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.repository.DriverRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountPresenterFactory implements Factory<DriverPresenter> {
  private final AccountModule accountModule;

  private final Provider<DriverRequest> accountRepositoryProvider;

  public AccountPresenterFactory(AccountModule accountModule,
      Provider<DriverRequest> accountRepositoryProvider) {
    this.accountModule = accountModule;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static AccountPresenterFactory create(AccountModule accountModule,
      Provider<DriverRequest> accountRepositoryProvider) {
    return new AccountPresenterFactory(accountModule, accountRepositoryProvider);
  }

  @Override
  public DriverPresenter get() {
    // Throws a NullPointerException with this message if the module returns null, so a null
    // presenter never reaches the caller.
    return Preconditions.checkNotNull(accountModule.provideAccountPresenter(accountRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
