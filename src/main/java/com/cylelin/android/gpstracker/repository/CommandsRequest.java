/*
 * Stores filter values for command lookups and offers two fetches: fetchCommands forwards all five
 * filters to ApiService.getCommands, while fetchSavedCommands sends only the device id to
 * getCommandsForDevice. Setters must run before either fetch, since fields are read at call time.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;

/**
 * Request for retrieving list of all Commands
 * @see ApiService
 * @see Command
 * @see ApiRequest
 */
public class CommandsRequest implements ApiRequest<List<Command>> {

    private long userId;
    private boolean includeInactive;
    private long groupId;
    private long deviceId;
    private boolean includeShared;

    private ApiService api;

    public CommandsRequest(ApiService api) {
        this.api = api;
    }

    public Observable<List<Command>> fetchSavedCommands() {
        // User id, group id and both flags are ignored here, and an unset device id goes out as 0.
        return api.getCommandsForDevice(deviceId);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setIncludeInactive(boolean includeInactive) {
        this.includeInactive = includeInactive;
    }

    public Observable<List<Command>> fetchCommands() {
        // Unlike the other list requests here, the device id is the first argument, followed by
        // the user and group ids.
        return api.getCommands(deviceId, userId, groupId, includeInactive, includeShared);
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setIncludeShared(boolean includeShared) {
        this.includeShared = includeShared;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
