package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.SimpleView;
import com.cylelin.android.gpstracker.repository.CommandRequest;

import g.c.b.b_2;

public class SendCommandPresenter implements Presenter<SimpleView> {

    SimpleView view;
    private Command command;
    private b_2 subscription;
    private CommandRequest repository;

    public SendCommandPresenter(CommandRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<Command> createObserver() {
        return new SendCommandCallback(this, this.view);
    }

    public void dispose() {
        if (this.subscription != null && !this.subscription.b()) {
            this.subscription.c();
        }
    }

    public void attachView(SimpleView view) {
        this.view = view;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public void execute() {
        this.repository.setCommand(this.command);
        this.view.onSessionExpired();
        g.c.l_2<Command> observable = this.repository.sendCommand().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<Command> observer = createObserver();
        observable.c(observer);
        this.subscription = (b_2) observer;
    }
}
