/*
 * Constructs a UserRepository from an ApiService, then a UserListPresenter from a UserRepository.
 * CacheFactory and StoreFactory call these two methods.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.repository.UserRepository;

public class CacheModule {

    public UserRepository provideCache(ApiService service) {
        return new UserRepository(service);
    }

    /**
     * Takes the same type that provideCache returns. Each call wraps the given repository in a new
     * presenter.
     */
    public UserListPresenter provideStore(UserRepository service) {
        return new UserListPresenter(service);
    }
}
