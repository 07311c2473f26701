/*
 * Holds one set of report filters and reuses it across several fetch methods, each passing it to
 * an ApiService report call. The filters are device and group ids, event types, from and to
 * strings, a period and an include-groups flag. The result type is supplied per call instead of
 * stored, so one configured request can fetch several reports in different forms. Every fetch
 * wraps its list in a Retrofit Response, giving callers access to the HTTP reply.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Request for retrieving reports from server
 * @see ApiService
 * @see Event
 * @see Position
 * @see StopReport
 * @see SummaryReport
 * @see TripReport
 */
public class ReportsRequest {
    private List<Long> deviceIds;
    private List<Long> groupIds;
    private List<String> types;
    /**
     * from and to are stored exactly as given; no date formatting happens here, unlike the
     * DateTime-based setTimeRange methods.
     */
    private String from;
    private String to;
    private String period;
    private boolean includeGroups;
    private ApiService api;

    public ReportsRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Response<List<Event>>> fetchEvents(String resultType) {
        // Event types are sent only by this method; the other reports do not pass types.
        return api.getEvents(resultType, deviceIds, groupIds, types, includeGroups, from, to);
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setIncludeGroups(boolean includeGroups) {
        this.includeGroups = includeGroups;
    }

    public Observable<Response<List<Position>>> fetchRouteReport(String resultType) {
        return api.getRoutePositions(resultType, deviceIds, groupIds, includeGroups, from, to);
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public Observable<Response<List<Position>>> fetchPositionsReport(String resultType) {
        // Makes the same getRoutePositions call with the same arguments as fetchRouteReport.
        return api.getRoutePositions(resultType, deviceIds, groupIds, includeGroups, from, to);
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public Observable<Response<List<StopReport>>> fetchStopReport(String resultType) {
        return api.getStopReports(resultType, deviceIds, groupIds, includeGroups, from, to);
    }

    public Observable<Response<List<SummaryReport>>> fetchSummaryReport(String resultType) {
        // The period is read only here; the other fetches do not pass it.
        return api.getSummaryReports(resultType, deviceIds, groupIds, includeGroups, from, to, this.period);
    }

    public Observable<Response<List<TripReport>>> fetchTripReport(String resultType) {
        return api.getTripReports(resultType, deviceIds, groupIds, includeGroups, from, to);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
