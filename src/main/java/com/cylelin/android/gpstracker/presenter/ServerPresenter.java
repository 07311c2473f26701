/*
 * Manages server settings and related server calls for a view. Each action shows loading, gets an
 * Observable from the repository, runs it on the IO scheduler with results on the Android main
 * thread, and subscribes a callback that reports to the view. setServer saves at once, and enable
 * and disable store the flag that both the request and its reply message read. Only the latest
 * request is kept, so cancel stops just that one.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.view.ServerView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.ServerRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class ServerPresenter implements Presenter<ServerView> {

    private Disposable subscription;
    private ServerRequest serverRepository;
    ServerView view;
    private Server server;
    /**
     * Set by enable or disable just before the request; ServerEnableCallback reads it when the
     * reply arrives, so a second toggle before the first reply changes the first message.
     */
    boolean enabled;

    public ServerPresenter(ServerRequest serverRepository) {
        this.serverRepository = serverRepository;
    }

    /**
     * The flag picks the view method for the string result: true goes to onServerTestResult, false
     * to onServerUrlSaved.
     */
    private ApiSubscriber<String> createStringCallback(boolean enabled) {
        return new ServerStringCallback(this, view, enabled);
    }

    private ApiSubscriber<DeviceFuelReadingAttributeValue> createAttributeCallback() {
        return new ServerAttributeCallback(this, view);
    }

    private ApiSubscriber<List<ModelWithPort>> createPortsCallback() {
        return new ServerPortsCallback(this, view);
    }

    private ApiSubscriber<retrofit2.Response<Void>> createEnableCallback() {
        return new ServerEnableCallback(this, view);
    }

    private ApiSubscriber<retrofit2.Response<Void>> createResetCallback() {
        return new ServerResetCallback(this, view);
    }

    private ApiSubscriber<Server> createServerFetchCallback() {
        return new ServerObserver(this, view);
    }

    /**
     * Pushes the held server into the repository and sends the current enabled flag; callers set
     * the flag first.
     */
    private void updateEnabled() {
        serverRepository.setServer(server);
        view.showLoading();
        Observable<retrofit2.Response<Void>> refresh = serverRepository.testServer(enabled).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<retrofit2.Response<Void>> callback = createEnableCallback();
        refresh.subscribe(callback);
        subscription = (Disposable) callback;
    }

    private ApiSubscriber<Server> createServerUpdateCallback() {
        return new ServerUpdateCallback(this, view);
    }

    /**
     * Does not push the held server, so it can run before setServer has been called.
     */
    public void fetchServer() {
        view.showLoading();
        Observable<Server> fetch = serverRepository.fetchServer().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Server> callback = createServerFetchCallback();
        fetch.subscribe(callback);
        subscription = (Disposable) callback;
    }

    /**
     * isTest is fixed into the callback at call time, unlike the enabled field, which is read when
     * the reply arrives.
     */
    public void fetchServerString(long id, boolean isTest) {
        view.showLoading();
        Observable<String> fetch = serverRepository.fetchServerValue(id).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<String> callback = createStringCallback(isTest);
        fetch.subscribe(callback);
        subscription = (Disposable) callback;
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

    /**
     * Sends the key, the virtual sensor switch and the readings; the returned value is shown by
     * the attribute callback after Base64 decoding.
     */
    public void updateAttribute(String key, boolean enableVirtualSensor, List<DeviceFuelReading> readings) {
        view.showLoading();
        Observable<DeviceFuelReadingAttributeValue> update = serverRepository.fetchFuelReadingValue(key, enableVirtualSensor, readings).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<DeviceFuelReadingAttributeValue> callback = createAttributeCallback();
        update.subscribe(callback);
        subscription = (Disposable) callback;
    }

    public void fetchPorts() {
        view.showLoading();
        Observable<List<ModelWithPort>> fetch = serverRepository.fetchModelsWithPort().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<ModelWithPort>> callback = createPortsCallback();
        fetch.subscribe(callback);
        subscription = (Disposable) callback;
    }

    /**
     * On success the reset callback calls the view's onSessionExpired.
     */
    public void logout() {
        view.showLoading();
        Observable<retrofit2.Response<Void>> refresh = serverRepository.logout().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<retrofit2.Response<Void>> callback = createResetCallback();
        refresh.subscribe(callback);
        subscription = (Disposable) callback;
    }

    /**
     * Order matters: the flag is set before updateEnabled reads it for the request.
     */
    public void disable() {
        enabled = false;
        updateEnabled();
    }

    public void enable() {
        enabled = true;
        updateEnabled();
    }

    /**
     * Disposes only the most recent request.
     */
    public void cancel() {
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    /**
     * Sends whatever server was last set, null if setServer has not run; the update callback
     * passes the server's reply to onServerAdded.
     */
    public void saveServer() {
        serverRepository.setServer(server);
        view.showLoading();
        Observable<Server> save = serverRepository.saveServer().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Server> callback = createServerUpdateCallback();
        save.subscribe(callback);
        subscription = (Disposable) callback;
    }
}
