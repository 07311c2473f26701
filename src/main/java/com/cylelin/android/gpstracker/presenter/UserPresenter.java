package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.UserActionView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.UserActionRequest;

import g.c.b.b_2;

public class UserPresenter implements Presenter<UserActionView> {

    private UserActionRequest repository;
    private b_2 disposable;

    User user;

    UserActionView view;

    public UserPresenter(UserActionRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<q.E<Void>> deleteSubscriber() {
        return new UserDeleteSubscriber(this, view);
    }

    private ApiSubscriber<PublicAPIToken> tokenSubscriber() {
        return new UserTokenSubscriber(this, view);
    }

    private ApiSubscriber<User> createSubscriber() {
        return new UserCreateSubscriber(this, view);
    }

    private ApiSubscriber<User> updateSubscriber() {
        return new UserUpdateSubscriber(this, view);
    }

    private ApiSubscriber<Long> countSubscriber() {
        return new UserCountSubscriber(this, view);
    }

    public void deleteUser() {
        repository.setUser(user);
        view.showLoading();

        g.c.l_2<q.E<Void>> observable = repository
                .saveUser()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<q.E<Void>> subscriber = deleteSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void setView(UserActionView view) {
        this.view = view;
    }

    public void extendExpiration(ExpirationExtendRequest expirationRequest) {
        view.showLoading();

        g.c.l_2<User> observable = repository
                .extendExpiration(expirationRequest)
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<User> subscriber = updateSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void applyExpiration(ExpirationRequest expirationRequest) {
        view.showLoading();

        g.c.l_2<User> observable = repository
                .updateExpiration(expirationRequest)
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<User> subscriber = updateSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void addPoints(PointsRequest pointsRequest) {
        view.showLoading();

        g.c.l_2<User> observable = repository
                .addPoints(pointsRequest)
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<User> subscriber = updateSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void fetchToken(long userId) {
        view.showLoading();

        g.c.l_2<PublicAPIToken> observable = repository
                .fetchPublicToken(userId)
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<PublicAPIToken> subscriber = tokenSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void dispose() {
        if (disposable != null && !disposable.b()) {
            disposable.c();
        }
    }

    public void createUser() {
        repository.setUser(user);
        view.showLoading();

        g.c.l_2<User> observable = repository
                .refreshUser()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<User> subscriber = createSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void loadUserCount() {
        repository.setUser(user);
        view.showLoading();

        g.c.l_2<Long> observable = repository
                .countUserDevices()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<Long> subscriber = countSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void updateUser() {
        repository.setUser(user);
        view.showLoading();

        g.c.l_2<User> observable = repository
                .disableUser()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<User> subscriber = updateSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }
}
