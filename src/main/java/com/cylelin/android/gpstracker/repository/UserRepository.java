package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

import g.c.l_2;

import java.util.List;

public class UserRepository implements ApiRequest<List<User>> {

    private ApiService apiService;
    private long userId;

    public UserRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public l_2<List<User>> getUsers() {
        return apiService.getUsersByType(userId,null);
    }

    public l_2<List<User>> getUsersByUserId(long userId){
        return apiService.getSubUsers(userId);
    }

    public l_2<List<User>> searchUsers(SearchQuery searchQuery){
        return apiService.searchUsers(searchQuery);
    }

    public l_2<List<User>> getUsersByType(USER_TYPE userType){
        return apiService.getUsersByType(userId,userType);
    }


    public void setUserId(long userId) {
        this.userId = userId;
    }


}
