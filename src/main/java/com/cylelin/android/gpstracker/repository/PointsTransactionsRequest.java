/*
 * Collects filters for points transactions and forwards them to ApiService.getPointsTransactions
 * in fetchPointsTransactions. The filters are user and device ids, an active-only flag, a time
 * window, and type and source lists. The time window is stored as two ISO 8601 strings built by
 * setTimeRange, so the DateTime values are formatted once, when set. Unset lists and times go out
 * as null, and unset ids as 0.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.utils.IsoDateFormatter;

import java.util.List;

import io.reactivex.Observable;
import org.joda.time.DateTime;

/**
 * Request for retrieving list of points transactions in a time range
 * @see PointsTransaction
 * @see ApiService
 * @see ApiRequest
 */
public class PointsTransactionsRequest implements ApiRequest<List<PointsTransaction>>  {
    private long userId;
    private long deviceId;
    private String fromTime;
    private String toTime;
    private List<String> types;
    private List<String> sources;
    private boolean onlyActive;

    private ApiService api;

    public PointsTransactionsRequest(ApiService api) {
        this.api = api;
    }

    public Observable<List<PointsTransaction>> fetchPointsTransactions() {
        // Argument order is userId, deviceId, onlyActive, fromTime, toTime, types, sources.
        return api.getPointsTransactions(userId, deviceId, onlyActive, fromTime, toTime, types, sources);
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setSources(List<String> sources) {
        this.sources = sources;
    }

    public void setTimeRange(DateTime from, DateTime to) {
        fromTime = IsoDateFormatter.formatIso8601(from);
        toTime = IsoDateFormatter.formatIso8601(to);
    }

    public void setOnlyActive(boolean onlyActive) {
        this.onlyActive = onlyActive;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
