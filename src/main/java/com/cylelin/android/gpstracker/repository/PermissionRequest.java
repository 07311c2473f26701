/*
 * Turns a Permission into a map of model names to ids. That map is sent to
 * ApiService.addPermissions to link or to removePermissions to unlink. setPermission must run
 * first, since both calls pass the map it builds.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.utils.ModelNameUtils;

import java.util.LinkedHashMap;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Request for linking two entities with each other
 * @see ApiService
 * @see Permission
 * @see ApiRequest
 * @see ModelNameUtils
 */
public class PermissionRequest implements ApiRequest<Response<Void>> {
    private Permission permission;
    private LinkedHashMap<String, Long> links;

    private ApiService api;

    public PermissionRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Response<Void>> linkPermission() {
        return api.addPermissions(links);
    }

    public void setPermission(Permission p) {
        this.permission = p;
        // A fresh map per call drops entries from an earlier permission, and insertion order puts
        // the owner before the property.
        links = new LinkedHashMap<>();
        links.put(ModelNameUtils.getModelName(p.getOwnerClass()), p.getOwnerId());
        // If both classes give the same model name, this put replaces the owner entry and the map
        // holds one key.
        links.put(ModelNameUtils.getModelName(p.getPropertyClass()), p.getPropertyId());
    }

    public Observable<Response<Void>> unlinkPermission() {
        return api.removePermissions(links);
    }
}
