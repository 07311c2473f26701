/*
 * Holds a user id, a list of device ids and a time window, and passes them to
 * ApiService.getPositionsForDevices when fetchPositions runs. setTimeRange converts both DateTime
 * bounds to ISO 8601 strings via IsoDateFormatter, so the request stores text rather than dates.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.utils.IsoDateFormatter;

import java.util.List;

import io.reactivex.Observable;
import org.joda.time.DateTime;

/**
 * Request for retrieving list of device positions in a time range
 * @see Position
 * @see ApiService
 * @see ApiRequest
 */
public class PositionsRequest implements ApiRequest<List<Position>> {
    private long userId;
    private List<Long> deviceIds;
    private String fromTime;
    private String toTime;

    private ApiService api;

    public PositionsRequest(ApiService api) {
        this.api = api;
    }

    public Observable<List<Position>> fetchPositions() {
        // Call the setters first: an unset id goes out as 0, and unset device ids or times as
        // null.
        return api.getPositionsForDevices(userId, deviceIds, fromTime, toTime);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setTimeRange(DateTime from, DateTime to) {
        fromTime = IsoDateFormatter.formatIso8601(from);
        toTime = IsoDateFormatter.formatIso8601(to);
    }
}
