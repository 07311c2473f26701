/*
 * Drives create, update and delete of a single notification and loads the list of notification
 * types for a NotificationView. setNotification holds the notification that each write request
 * hands to NotificationRequest. Each operation shows loading, runs the request on the io
 * scheduler, delivers on the main thread and pairs it with its own subscriber class that reports
 * the outcome to the view. All four operations share one subscription field, so detachView
 * disposes only the most recently started request.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.NotificationView;
import com.cylelin.android.gpstracker.repository.NotificationRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class NotificationEditPresenter implements Presenter<NotificationView> {
    /**
     * Package-visible so NotificationDeletedSubscriber can report which notification was deleted.
     */
    Notification notification;
    NotificationView view;
    private Disposable subscription;
    private NotificationRequest repository;

    public NotificationEditPresenter(NotificationRequest repository) {
        this.repository = repository;
    }

    /**
     * Each factory binds its subscriber to this presenter and the current view, so the view must
     * be attached before any operation starts.
     */
    private ApiSubscriber<retrofit2.Response<Void>> createDeleteSubscriber() {
        return new NotificationDeletedSubscriber(this, view);
    }

    private ApiSubscriber<List<Typed>> createTypedSubscriber() {
        return new TypedListSubscriber(this, view);
    }

    private ApiSubscriber<Notification> createCreateSubscriber() {
        return new NotificationCreatedSubscriber(this, view);
    }

    private ApiSubscriber<Notification> createUpdateSubscriber() {
        return new NotificationUpdatedSubscriber(this, view);
    }

    public void deleteNotification() {
        // The repository takes the notification from this field, so setNotification must run
        // before deleteNotification.
        repository.setNotification(notification);
        view.showLoading();
        Observable<retrofit2.Response<Void>> observable = repository.deleteNotification()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<retrofit2.Response<Void>> subscriber = createDeleteSubscriber();
        observable.subscribe(subscriber);
        subscription = (Disposable) subscriber;

    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void attachView(NotificationView view) {
        this.view = view;
    }

    /**
     * Needs no notification; TypedListSubscriber passes the type list straight to the view.
     */
    public void loadTypes() {
        view.showLoading();
        Observable<List<Typed>> observable = repository.fetchNotificationTypes()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Typed>> subscriber = createTypedSubscriber();
        observable.subscribe(subscriber);
        // Overwrites any earlier subscription, so a request started before this one is no longer
        // disposed by detachView.
        subscription = (Disposable) subscriber;

    }

    public void detachView() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void createNotification() {
        // Same flow as delete, but the request returns the created notification, which
        // NotificationCreatedSubscriber passes to the view.
        repository.setNotification(notification);
        view.showLoading();
        Observable<Notification> observable = repository.addNotification()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Notification> subscriber = createCreateSubscriber();
        observable.subscribe(subscriber);
        subscription = (Disposable) subscriber;
    }

    public void updateNotification() {
        // Sends the held notification for update; the returned copy reaches the view through
        // NotificationUpdatedSubscriber.
        repository.setNotification(notification);
        view.showLoading();
        Observable<Notification> observable = repository.updateNotification()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<Notification> subscriber = createUpdateSubscriber();
        observable.subscribe(subscriber);
        subscription = (Disposable) subscriber;
    }
}
