/*
 * Submits login credentials through LoginRequest and hands the resulting user to a UserView via
 * UserLoginSubscriber. login stores the credential so performLogin can send it again later without
 * arguments. Each attempt replaces the tracked subscription that detachView disposes.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ErrorMessageSubscriber;
import com.cylelin.android.gpstracker.mvp.view.UserView;
import com.cylelin.android.gpstracker.repository.LoginRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class LoginPresenter implements Presenter<UserView> {
    UserView view;
    private Disposable subscription;
    private LoginRequest repository;
    private LoginCredential credential;

    public LoginPresenter(LoginRequest repository) {
        this.repository = repository;
    }

    private ErrorMessageSubscriber<User> createLoginSubscriber() {
        return new UserLoginSubscriber(this, view);
    }

    public void detachView() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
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

    /**
     * Public so a login can be retried with the stored credential. It passes the credential field
     * as it is, which is null if login was never called.
     */
    public void performLogin() {
        repository.setCredential(credential);
        view.showLoading();
        // The request runs on the io scheduler and is delivered on the main thread, where
        // UserLoginSubscriber calls back into the view.
        Observable<User> observable = repository.login()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ErrorMessageSubscriber<User> subscriber = createLoginSubscriber();
        observable.subscribe(subscriber);
        subscription = (Disposable) subscriber;
    }
}
