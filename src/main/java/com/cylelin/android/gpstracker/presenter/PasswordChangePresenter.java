package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.UserEditView;
import com.cylelin.android.gpstracker.repository.ResetPasswordRequest;

import g.c.b.b_2;
import g.c.l_2;

public class PasswordChangePresenter implements Presenter<UserEditView> {
    UserEditView view;
    private b_2 subscription;
    private User user;
    private ResetOwnPasswordData resetData;
    private ResetPasswordRequest repository;

    public PasswordChangePresenter(ResetPasswordRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<User> createSubscriber() {
        return new PasswordChangeSubscriber(this, view);
    }

    public void detachView() {
        if (subscription != null && !subscription.b()) {
            subscription.c();
        }
    }

    @Override
    public void attachView(UserEditView view) {
        this.view = view;
    }

    public void setResetData(ResetOwnPasswordData resetData) {
        this.resetData = resetData;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void submitPasswordChange() {
        repository.setUser(user);
        repository.setResetData(resetData);
        view.onSessionExpired();
        l_2<User> observable = repository.resetPassword()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<User> subscriber = createSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;
    }
}
