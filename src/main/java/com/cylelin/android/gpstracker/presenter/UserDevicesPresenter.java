package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.view.UserDevicesStateView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.UserDevicesStateRequest;

import g.c.b.b_2;

public class UserDevicesPresenter implements Presenter<UserDevicesStateView> {

    private UserDevicesStateRequest repository;
    private b_2 disposable;
    private User user;

    boolean refreshing;

    UserDevicesStateView view;

    public UserDevicesPresenter(UserDevicesStateRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<UserDevicesState> createSubscriber() {
        return new UserDevicesSubscriber(this, view);
    }

    public void loadUserDevices() {
        repository.setUser(user);
        repository.setDetailed(refreshing);
        view.showLoading();

        g.c.l_2<UserDevicesState> observable = repository
                .fetchDevicesState()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<UserDevicesState> subscriber = createSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void setView(UserDevicesStateView view) {
        this.view = view;
    }

    public void setUser(User user) {
        this.user = user;
        loadUserDevices();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void dispose() {
        if (disposable != null && !disposable.b()) {
            disposable.c();
        }
    }

    public void onDetach() {

    }
}
