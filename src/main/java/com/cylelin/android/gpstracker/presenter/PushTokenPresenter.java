/*
 * Registers the push token for a user on the server through UserPasswordRequest and reports the
 * saved user to UserPasswordView. Callers set the view and the user, then pass the token to
 * setFcmToken. setFcmToken stores the token and starts registerToken only when the token is new
 * for that user.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.UserPasswordView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.UserPasswordRequest;

import io.reactivex.disposables.Disposable;

public class PushTokenPresenter implements Presenter<UserPasswordView> {

    private UserPasswordRequest repository;
    private Disposable disposable;
    private User user;

    UserPasswordView view;

    /**
     * Package-visible so PushTokenSubscriber can hand this token to the view along with the
     * updated user.
     */
    String fcmToken;

    public PushTokenPresenter(UserPasswordRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<User> createSubscriber() {
        return new PushTokenSubscriber(this, view);
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void setView(UserPasswordView view) {
        this.view = view;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * For example, a stored value "abc" with token "abc" skips the request, and a null token never
     * registers. A user with no stored value registers any non-null token. The user must already
     * be set here.
     */
    public void setFcmToken(String token) {
        this.fcmToken = token;
        // Only register when the token differs from the one stored on the user
        if (token != null && (user.getString("fcm.token") == null || (!user.getString("fcm.token").equals(token)))) {
            registerToken();
        }
    }

    /**
     * Public, so a caller can send the stored token without the comparison done in setFcmToken.
     */
    public void registerToken() {
        repository.setPassword(fcmToken);
        repository.setUser(user);
        view.showLoading();

        io.reactivex.Observable<User> observable = repository
                .updateFcmToken()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<User> subscriber = createSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }
}
