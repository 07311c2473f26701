package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;

/**
 * Request for retrieving the latest available position for specified Device
 * @see Position
 * @see ApiService
 * @see ApiRequest
 */
public class LatestPositionRequest implements ApiRequest<Position> {

    private long deviceId;

    private ApiService api;

    public LatestPositionRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Position> fetchLatestPosition() {
        return api.getPosition(deviceId, System.currentTimeMillis());
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
