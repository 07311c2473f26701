/*
 * Holds a device id and an active-only flag and forwards them to ApiService.getCalendars when
 * fetchCalendars runs. Set both first, since unset values go out as 0 and false.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;

/**
 * Request for retrieving list of user / device Calendars
 * @see Calendar
 * @see ApiService
 * @see ApiRequest
 */
public class CalendarsRequest implements ApiRequest<List<Calendar>> {

    private long deviceId;
    private boolean onlyActive;
    private ApiService api;

    public CalendarsRequest(ApiService api) {
        this.api = api;
    }

    public Observable<List<Calendar>> fetchCalendars() {
        // The flag comes first in the call, before the device id.
        return api.getCalendars(onlyActive, deviceId);
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setOnlyActive(boolean onlyActive) {
        this.onlyActive = onlyActive;
    }
}
