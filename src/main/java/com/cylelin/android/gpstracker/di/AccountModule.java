/*
 * Builds the account objects in two steps. A DriverRequest is wrapped around an ApiService, then a
 * DriverPresenter is wrapped around that DriverRequest, so the request must exist first.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.repository.DriverRequest;

public class AccountModule {
    public DriverRequest provideAccountRepository(ApiService apiService) {
        return new DriverRequest(apiService);
    }

    public DriverPresenter provideAccountPresenter(DriverRequest accountRepository) {
        return new DriverPresenter(accountRepository);
    }
}
