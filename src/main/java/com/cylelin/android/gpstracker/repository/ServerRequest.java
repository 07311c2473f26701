/*
 * Groups server-wide calls behind one ApiService. Only saveServer reads stored state, sending the
 * Server set through setServer to updateServer. The other methods forward their arguments, or
 * nothing, straight to the matching ApiService call. It implements no request interface.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Request for Server-related actions
 * @see ApiService
 * @see Server
 * @see DeviceFuelReading
 * @see DeviceFuelReadingAttributeValue
 * @see ModelWithPort
 */
public class ServerRequest {

    private ApiService api;

    private Server server;

    public ServerRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Server> fetchServer() {
        return api.getServer();
    }
    /**
     * Forwards the device id to getSupportNumber and yields a String.
     */
    public Observable<String> fetchServerValue(long deviceId) { return api.getSupportNumber(deviceId); }

    public Observable<DeviceFuelReadingAttributeValue> fetchFuelReadingValue(String token, boolean isBase64, List<DeviceFuelReading> fuelReadings) {
        // The token, encoding flag and reading list pass through unchanged to getFuelReadingValue.
        return api.getFuelReadingValue(token, isBase64, fuelReadings);
    }

    public Observable<Response<Void>> testServer(boolean testValue) {
        // The boolean is forwarded to setAllNotifications.
        return api.setAllNotifications(testValue);
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public Observable<List<ModelWithPort>> fetchModelsWithPort() {
        return api.getModelsWithPort();
    }

    public Observable<Response<Void>> logout() {
        return api.logout();
    }

    public Observable<Server> saveServer() {
        // Sends null if setServer was not called.
        return api.updateServer(server);
    }
}
