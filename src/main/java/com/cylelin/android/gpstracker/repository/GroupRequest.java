package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.network.ApiService;

import g.c.l_2;
import q.E;

/**
 * Request for Group-related actions
 * @see ApiService
 * @see Group
 * @see RequestWithBody
 */
public class GroupRequest implements RequestWithBody<Group, E<Void>> {

    private ApiService api;

    private Group group;

    public GroupRequest(ApiService api) {
        this.api = api;
    }

    public l_2<E<Void>> deleteGroup() {
        return api.deleteGroup(group);
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public l_2<Group> refreshGroup() {
        return api.updateGroup(group);
    }

    public l_2<Group> saveGroup() {
        return api.addGroup(group);
    }
}
