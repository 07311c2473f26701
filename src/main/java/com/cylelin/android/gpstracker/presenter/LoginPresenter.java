package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ErrorMessageSubscriber;
import com.cylelin.android.gpstracker.mvp.view.UserView;
import com.cylelin.android.gpstracker.repository.LoginRequest;

import g.c.b.b_2;
import g.c.l_2;

public class LoginPresenter implements Presenter<UserView> {
    UserView view;
    private b_2 subscription;
    private LoginRequest repository;
    private LoginCredential credential;

    public LoginPresenter(LoginRequest repository) {
        this.repository = repository;
    }

    private ErrorMessageSubscriber<User> createLoginSubscriber() {
        return new UserLoginSubscriber(this, view);
    }

    public void detachView() {
        if (subscription != null && !subscription.b()) {
            subscription.c();
        }
    }

    @Override
    public void attachView(UserView view) {
        this.view = view;
    }

    public void login(LoginCredential credential) {
        this.credential = credential;
        performLogin();
    }

    public void performLogin() {
        repository.setCredential(credential);
        view.onSessionExpired();
        l_2<User> observable = repository.login()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ErrorMessageSubscriber<User> subscriber = createLoginSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;
    }
}
