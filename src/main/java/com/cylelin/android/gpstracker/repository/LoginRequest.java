package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;

/**
 * Represents request to log in with given credential
 * @see ApiService
 * @see ApiRequest
 * @see LoginCredential
 * @see User
 */
public class LoginRequest implements ApiRequest<User> {

    private LoginCredential credential;

    private ApiService api;

    public LoginRequest(ApiService api) {
        this.api = api;
    }

    public Observable<User> login() {
        return api.login(credential);
    }

    public void setCredential(LoginCredential credential) {
        this.credential = credential;
    }
}
