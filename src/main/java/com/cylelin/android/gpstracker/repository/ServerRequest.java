package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

import g.c.l_2;
import q.E;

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

    public l_2<Server> fetchServer() {
        return api.getServer();
    }
    public l_2<String> fetchServerValue(long deviceId) { return api.getDeviceToken(deviceId); }

    public l_2<DeviceFuelReadingAttributeValue> fetchFuelReadingValue(String token, boolean isBase64, List<DeviceFuelReading> fuelReadings) {
        return api.getFuelReadingValue(token, isBase64, fuelReadings);
    }

    public l_2<E<Void>> testServer(boolean testValue) {
        return api.setAllNotifications(testValue);
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public l_2<List<ModelWithPort>> fetchModelsWithPort() {
        return api.getModelsWithPort();
    }

    public l_2<E<Void>> restartServer() {
        return api.ping();
    }

    public l_2<Server> saveServer() {
        return api.updateServer(server);
    }
}
