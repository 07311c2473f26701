/*
 * Sends one Command through CommandRequest: setCommand stores it, and execute hands it to the
 * repository, shows loading and subscribes SendCommandCallback, with work on the IO scheduler and
 * results on the main thread. attachView must come before execute, and dispose cancels the latest
 * send.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.SimpleView;
import com.cylelin.android.gpstracker.repository.CommandRequest;

import io.reactivex.disposables.Disposable;

public class SendCommandPresenter implements Presenter<SimpleView> {

    SimpleView view;
    private Command command;
    private Disposable subscription;
    private CommandRequest repository;

    public SendCommandPresenter(CommandRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<Command> createObserver() {
        return new SendCommandCallback(this, this.view);
    }

    public void dispose() {
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
    }

    public void attachView(SimpleView view) {
        this.view = view;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public void execute() {
        // The stored command is handed over on every call, so one command can be sent repeatedly,
        // and a null command is passed on as is.
        this.repository.setCommand(this.command);
        this.view.showLoading();
        io.reactivex.Observable<Command> observable = this.repository.sendCommand().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Command> observer = createObserver();
        observable.subscribe(observer);
        // Each execute replaces the stored subscription, so dispose reaches only the most recent
        // send.
        this.subscription = (Disposable) observer;
    }
}
