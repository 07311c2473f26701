/*
 * Bundles user operations around an ApiService and a User set with setUser. deleteUser, addUser,
 * updateUser and countUserDevices read that stored user, so setUser must precede them.
 * fetchPublicToken and the expiration and points methods take their own arguments and ignore it.
 * Each method returns the Observable from the matching ApiService call.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Used to perform core API-related actions relevant for given User
 * @see ApiService
 * @see User
 * @see RequestWithBody
 * @see ApiService
 * @see User
 * @see PublicAPIToken
 */
@SuppressWarnings("WeakerAccess")
public class UserActionRequest implements RequestWithBody<User, Response<Void>> {
    private ApiService api;

    private User user;

    public UserActionRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Response<Void>> deleteUser() {
        return api.deleteUser(user);
    }

    public Observable<PublicAPIToken> fetchPublicToken(long userId) {
        return api.getPublicApiToken(userId);
    }

    public Observable<User> extendExpiration(ExpirationExtendRequest user){
        // The ExpirationExtendRequest is forwarded unchanged; updateExpiration and addPoints
        // likewise pass their request objects straight through.
        return api.extendExpiration(user);
    }

    public Observable<User> updateExpiration(ExpirationRequest user){
        return api.setExpiration(user);
    }

    public Observable<User> addPoints(PointsRequest user){
        return api.addPoints(user);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Observable<User> addUser() {
        return api.addUser(user);
    }

    public Observable<User> updateUser() {
        return api.updateUser(user);
    }

    public Observable<Long> countUserDevices() {
        // Uses user.getId(), so a missing setUser call throws NullPointerException instead of
        // sending a request.
        return api.getDeviceCount(user.getId());
    }
}
