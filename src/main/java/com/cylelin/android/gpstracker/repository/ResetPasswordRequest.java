/*
 * Holds a User and the ResetOwnPasswordData to apply, and sends both to
 * ApiService.resetOwnPassword when resetPassword runs, returning an Observable of User. Set both
 * first; otherwise null goes out in their place.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;

/**
 * Request for resetting User password
 * @see ApiService
 * @see ApiRequest
 * @see User
 * @see ResetOwnPasswordData
 */
public class ResetPasswordRequest implements ApiRequest<User> {

    private User user;
    private ResetOwnPasswordData resetData;

    private ApiService api;

    public ResetPasswordRequest(ApiService api) {
        this.api = api;
    }

    public Observable<User> resetPassword() {
        // The user comes before the reset data in the call.
        return api.resetOwnPassword(user, resetData);
    }

    public void setResetData(ResetOwnPasswordData resData) {
        this.resetData = resData;
    }


    public void setUser(User user) {
        this.user = user;
    }
}
