/*
 * Runs single-user actions against UserActionRequest and reports each result to UserActionView.
 * The actions are create, update, delete, device count, expiration changes, points and public
 * token fetch. Every action shows loading, runs its request on the IO scheduler and delivers the
 * reply on the main thread to one of five subscribers. Create, update, delete and count first copy
 * the user field into the repository, so setUser must come before them. The expiration, points and
 * token actions take their input as arguments. All actions share one disposable, so dispose
 * cancels only the latest request.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.UserActionView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.UserActionRequest;

import io.reactivex.disposables.Disposable;

public class UserPresenter implements Presenter<UserActionView> {

    private UserActionRequest repository;
    private Disposable disposable;

    /**
     * Package-visible because UserDeleteSubscriber reads it on success to tell the view which user
     * was deleted. If setUser changes it during the request, the new user is reported.
     */
    User user;

    UserActionView view;

    public UserPresenter(UserActionRequest repository) {
        this.repository = repository;
    }

    /**
     * These five factories pair each action with its result handler, and several actions share
     * updateSubscriber.
     */
    private ApiSubscriber<retrofit2.Response<Void>> deleteSubscriber() {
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

    /**
     * Deletes the current user. The reply body is empty, so success is reported using the local
     * user field.
     */
    public void deleteUser() {
        repository.setUser(user);
        view.showLoading();

        io.reactivex.Observable<retrofit2.Response<Void>> observable = repository
                .deleteUser()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<retrofit2.Response<Void>> subscriber = deleteSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    public void setView(UserActionView view) {
        this.view = view;
    }

    /**
     * The returned user goes through updateSubscriber, so the view sees onUserUpdated and the same
     * success message as a plain update.
     */
    public void extendExpiration(ExpirationExtendRequest expirationRequest) {
        view.showLoading();

        io.reactivex.Observable<User> observable = repository
                .extendExpiration(expirationRequest)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<User> subscriber = updateSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    /**
     * Same flow as extendExpiration, but it calls the repository's updateExpiration with the given
     * request. The user field is not copied into the repository.
     */
    public void applyExpiration(ExpirationRequest expirationRequest) {
        view.showLoading();

        io.reactivex.Observable<User> observable = repository
                .updateExpiration(expirationRequest)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<User> subscriber = updateSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    /**
     * Also reported through onUserUpdated. Only the points request carries the input, and the
     * stored user is not used.
     */
    public void addPoints(PointsRequest pointsRequest) {
        view.showLoading();

        io.reactivex.Observable<User> observable = repository
                .addPoints(pointsRequest)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<User> subscriber = updateSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Takes the user id directly rather than using the user field. The token from the reply is
     * passed to the view's onPasswordReset.
     */
    public void fetchToken(long userId) {
        view.showLoading();

        io.reactivex.Observable<PublicAPIToken> observable = repository
                .fetchPublicToken(userId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<PublicAPIToken> subscriber = tokenSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The view receives the server's returned user through onUserSaved, followed by a success
     * message.
     */
    public void createUser() {
        repository.setUser(user);
        view.showLoading();

        io.reactivex.Observable<User> observable = repository
                .addUser()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<User> subscriber = createSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    /**
     * The count arrives as a Long and UserCountSubscriber unboxes it before it reaches
     * onUserDevicesCounted.
     */
    public void loadUserCount() {
        repository.setUser(user);
        view.showLoading();

        io.reactivex.Observable<Long> observable = repository
                .countUserDevices()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<Long> subscriber = countSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    /**
     * Sends the stored user's changes. Unlike the expiration and points actions, which share its
     * subscriber, it copies the user field into the repository.
     */
    public void updateUser() {
        repository.setUser(user);
        view.showLoading();

        io.reactivex.Observable<User> observable = repository
                .updateUser()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<User> subscriber = updateSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }
}
