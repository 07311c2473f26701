package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.utils.ModelNameUtils;

import java.util.LinkedHashMap;

import g.c.l_2;
import q.E;

/**
 * Request for linking two entities with each other
 * @see ApiService
 * @see Permission
 * @see ApiRequest
 * @see ModelNameUtils
 */
public class PermissionRequest implements ApiRequest<E<Void>> {
    private Permission permission;
    private LinkedHashMap<String, Long> links;

    private ApiService api;

    public PermissionRequest(ApiService api) {
        this.api = api;
    }

    public l_2<E<Void>> linkPermission() {
        return api.updateDeviceOrder(links);
    }

    public void setPermission(Permission p) {
        this.permission = p;
        links = new LinkedHashMap<>();
        links.put(ModelNameUtils.getModelName(p.getOwnerClass()), p.getOwnerId());
        links.put(ModelNameUtils.getModelName(p.getPropertyClass()), p.getPropertyId());
    }

    public l_2<E<Void>> unlinkPermission() {
        return api.updateGroupOrder(links);
    }
}
