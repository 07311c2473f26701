/*
 * Supplies a DriverRequest on each get() call. It takes an ApiService from its provider and passes
 * it to AccountModule.provideAccountRepository. This class keeps no built instance between calls.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.DriverRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<DriverRequest> {
  private final AccountModule accountModule;

  private final Provider<ApiService> apiServiceProvider;

  public AccountRepositoryFactory(AccountModule accountModule,
      Provider<ApiService> apiServiceProvider) {
    this.accountModule = accountModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static AccountRepositoryFactory create(AccountModule accountModule,
      Provider<ApiService> apiServiceProvider) {
    return new AccountRepositoryFactory(accountModule, apiServiceProvider);
  }

  @Override
  public DriverRequest get() {
    // The provider is asked for the ApiService before the module runs. A null result from the
    // module throws a NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(accountModule.provideAccountRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
