/*
 * Stores a User and a password string and sends both to ApiService.updateFcmToken when
 * updateFcmToken runs, returning an Observable of User.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;

/**
 * Request for User password reset
 * @see ApiService
 * @see ApiRequest
 * @see User
 */
public class UserPasswordRequest implements ApiRequest<User> {

    private User user;
    private String password;

    private ApiService api;

    public UserPasswordRequest(ApiService api) {
        this.api = api;
    }

    public Observable<User> updateFcmToken() {
        // Unset fields go out as null; the user comes before the password.
        return api.updateFcmToken(user, password);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
