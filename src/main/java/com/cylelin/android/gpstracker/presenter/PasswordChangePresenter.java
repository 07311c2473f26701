/*
 * Sends a password change for a user through ResetPasswordRequest and reports the updated user to
 * a UserEditView via PasswordChangeSubscriber. setUser and setResetData only store values.
 * submitPasswordChange copies both into the repository, shows loading and starts the request,
 * keeping the subscriber so detachView can cancel it.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.UserEditView;
import com.cylelin.android.gpstracker.repository.ResetPasswordRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class PasswordChangePresenter implements Presenter<UserEditView> {
    UserEditView view;
    private Disposable subscription;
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
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void attachView(UserEditView view) {
        this.view = view;
    }

    public void setResetData(ResetOwnPasswordData resetData) {
        this.resetData = resetData;
    }

    /**
     * Unlike the list presenters, this setter resets nothing; the user and reset data stay until
     * they are replaced.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Passes the stored user and reset data to the repository as they are, which is null for
     * either one whose setter was never called.
     */
    public void submitPasswordChange() {
        repository.setUser(user);
        repository.setResetData(resetData);
        view.showLoading();
        // The request runs on the io scheduler and the result is delivered on the main thread for
        // PasswordChangeSubscriber.
        Observable<User> observable = repository.resetPassword()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<User> subscriber = createSubscriber();
        observable.subscribe(subscriber);
        subscription = (Disposable) subscriber;
    }
}
