/*
 * Holds one Group set by setGroup and routes it to ApiService.deleteGroup, addGroup or
 * updateGroup. Deletion yields a Response<Void>, while add and update yield a Group. All three
 * read the stored group, so setGroup must come first.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Request for Group-related actions
 * @see ApiService
 * @see Group
 * @see RequestWithBody
 */
public class GroupRequest implements RequestWithBody<Group, Response<Void>> {

    private ApiService api;

    private Group group;

    public GroupRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Response<Void>> deleteGroup() {
        return api.deleteGroup(group);
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public Observable<Group> addGroup() {
        return api.addGroup(group);
    }

    public Observable<Group> updateGroup() {
        return api.updateGroup(group);
    }
}
