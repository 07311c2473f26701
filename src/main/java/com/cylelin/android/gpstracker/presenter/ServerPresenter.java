package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.view.ServerView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.ServerRequest;

import g.c.b.b_2;
import g.c.l_2;

import java.util.List;

public class ServerPresenter implements Presenter<ServerView> {

    private b_2 subscription;
    private ServerRequest serverRepository;
    ServerView view;
    private Server server;
    boolean enabled;

    public ServerPresenter(ServerRequest serverRepository) {
        this.serverRepository = serverRepository;
    }

    private ApiSubscriber<String> createStringCallback(boolean enabled) {
        return new ServerStringCallback(this, view, enabled);
    }

    private ApiSubscriber<DeviceFuelReadingAttributeValue> createAttributeCallback() {
        return new ServerAttributeCallback(this, view);
    }

    private ApiSubscriber<List<ModelWithPort>> createPortsCallback() {
        return new ServerPortsCallback(this, view);
    }

    private ApiSubscriber<q.E<Void>> createEnableCallback() {
        return new ServerEnableCallback(this, view);
    }

    private ApiSubscriber<q.E<Void>> createResetCallback() {
        return new ServerResetCallback(this, view);
    }

    private ApiSubscriber<Server> createServerFetchCallback() {
        return new ServerObserver(this, view);
    }

    private void updateEnabled() {
        serverRepository.setServer(server);
        view.onSessionExpired();
        l_2<q.E<Void>> refresh = serverRepository.testServer(enabled).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<q.E<Void>> callback = createEnableCallback();
        refresh.c(callback);
        subscription = (b_2) callback;
    }

    private ApiSubscriber<Server> createServerUpdateCallback() {
        return new ServerUpdateCallback(this, view);
    }

    public void fetchServer() {
        view.onSessionExpired();
        l_2<Server> fetch = serverRepository.fetchServer().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Server> callback = createServerFetchCallback();
        fetch.c(callback);
        subscription = (b_2) callback;
    }

    public void fetchServerString(long id, boolean isTest) {
        view.onSessionExpired();
        l_2<String> fetch = serverRepository.fetchServerValue(id).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<String> callback = createStringCallback(isTest);
        fetch.c(callback);
        subscription = (b_2) callback;
    }

    @Override
    public void setView(ServerView view) {
        this.view = view;
    }

    // Setting the server also saves it right away.
    public void setServer(Server server) {
        this.server = server;
        saveServer();
    }

    public void updateAttribute(String key, boolean enableVirtualSensor, List<DeviceFuelReading> readings) {
        view.onSessionExpired();
        l_2<DeviceFuelReadingAttributeValue> update = serverRepository.fetchFuelReadingValue(key, enableVirtualSensor, readings).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<DeviceFuelReadingAttributeValue> callback = createAttributeCallback();
        update.c(callback);
        subscription = (b_2) callback;
    }

    public void fetchPorts() {
        view.onSessionExpired();
        l_2<List<ModelWithPort>> fetch = serverRepository.fetchModelsWithPort().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<List<ModelWithPort>> callback = createPortsCallback();
        fetch.c(callback);
        subscription = (b_2) callback;
    }

    public void resetServer() {
        view.onSessionExpired();
        l_2<q.E<Void>> refresh = serverRepository.restartServer().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<q.E<Void>> callback = createResetCallback();
        refresh.c(callback);
        subscription = (b_2) callback;
    }

    public void disable() {
        enabled = false;
        updateEnabled();
    }

    public void enable() {
        enabled = true;
        updateEnabled();
    }

    public void cancel() {
        if (subscription != null && !subscription.b())
            subscription.c();
    }

    public void saveServer() {
        serverRepository.setServer(server);
        view.onSessionExpired();
        l_2<Server> save = serverRepository.saveServer().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Server> callback = createServerUpdateCallback();
        save.c(callback);
        subscription = (b_2) callback;
    }
}
