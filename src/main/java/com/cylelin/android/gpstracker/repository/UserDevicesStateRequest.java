/*
 * Holds a User and a detailed flag, and passes the user's id and the flag to
 * ApiService.getUserDevicesState when fetchDevicesState runs.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;

/**
 * Request for retrieving state of devices of given User
 * @see User
 * @see ApiRequest
 * @see UserDevicesState
 */
public class UserDevicesStateRequest implements ApiRequest<UserDevicesState> {

    private User user;
    private boolean detailed;
    private ApiService api;

    public UserDevicesStateRequest(ApiService api) {
        this.api = api;
    }

    public Observable<UserDevicesState> fetchDevicesState() {
        // user.getId() throws NullPointerException unless setUser ran first, and detailed defaults
        // to false. Only the id leaves this class, not the whole User.
        return api.getUserDevicesState(user.getId(),detailed);
    }

    public void setUser(User user) {
        this.user = user;
    }


    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }
}
