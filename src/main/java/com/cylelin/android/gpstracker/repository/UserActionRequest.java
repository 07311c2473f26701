package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

import g.c.l_2;
import q.E;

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
public class UserActionRequest implements RequestWithBody<User, E<Void>> {
    private ApiService api;

    private User user;

    public UserActionRequest(ApiService api) {
        this.api = api;
    }

    public l_2<E<Void>> saveUser() {
        return api.deleteUser(user);
    }

    public l_2<PublicAPIToken> fetchPublicToken(long userId) {
        return api.getPublicApiToken(userId);
    }

    public l_2<User> extendExpiration(ExpirationExtendRequest user){
        return api.extendExpiration(user);
    }

    public l_2<User> updateExpiration(ExpirationRequest user){
        return api.setExpiration(user);
    }

    public l_2<User> addPoints(PointsRequest user){
        return api.addPoints(user);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public l_2<User> refreshUser() {
        return api.addUser(user);
    }

    public l_2<User> disableUser() {
        return api.updateUser(user);
    }

    public l_2<Long> countUserDevices() {
        return api.getDeviceCount(user.getId());
    }
}
