/*
 * Wraps ApiService calls for user lists; the only state is a user id, set from outside, that
 * getUsers and getUsersByType send with each request.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class UserRepository implements ApiRequest<List<User>> {

    private ApiService apiService;
    /**
     * Defaults to 0 until setUserId runs.
     */
    private long userId;

    public UserRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<List<User>> getUsers() {
        // A null type is passed for the unfiltered list, so both methods share one ApiService
        // call.
        return apiService.getUsersByType(userId,null);
    }

    public Observable<List<User>> getDeviceUsers(long deviceId){
        return apiService.getDeviceUsers(deviceId);
    }

    public Observable<List<User>> searchUsers(SearchQuery searchQuery){
        return apiService.searchUsers(searchQuery);
    }

    public Observable<List<User>> getUsersByType(USER_TYPE userType){
        return apiService.getUsersByType(userId,userType);
    }


    public void setUserId(long userId) {
        this.userId = userId;
    }


}
