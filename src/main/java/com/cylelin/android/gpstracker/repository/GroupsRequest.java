/*
 * Keeps a user id and an active-only flag and passes them to ApiService.getGroups when fetchGroups
 * runs, with the flag ahead of the id. Set both first; unset values go out as 0 and false.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;

/**
 * Request for retrieving list of User / Device Groups
 * @see Group
 * @see ApiService
 * @see ApiRequest
 */
public class GroupsRequest implements ApiRequest<List<Group>> {

    private long userId;
    private boolean onlyActive;

    private ApiService api;

    public GroupsRequest(ApiService api) {
        this.api = api;
    }

    public Observable<List<Group>> fetchGroups() {
        return api.getGroups(onlyActive, userId);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setOnlyActive(boolean onlyActive) {
        this.onlyActive = onlyActive;
    }
}
