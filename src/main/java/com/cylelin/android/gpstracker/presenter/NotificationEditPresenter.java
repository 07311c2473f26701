package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.NotificationView;
import com.cylelin.android.gpstracker.repository.NotificationRequest;

import g.c.b.b_2;
import g.c.l_2;

import java.util.List;

public class NotificationEditPresenter implements Presenter<NotificationView> {
    Notification notification;
    NotificationView view;
    private b_2 subscription;
    private NotificationRequest repository;

    public NotificationEditPresenter(NotificationRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<q.E<Void>> createDeleteSubscriber() {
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
        repository.setNotification(notification);
        view.onSessionExpired();
        l_2<q.E<Void>> observable = repository.disableNotification()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<q.E<Void>> subscriber = createDeleteSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;

    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void attachView(NotificationView view) {
        this.view = view;
    }

    public void loadTypes() {
        view.onSessionExpired();
        l_2<List<Typed>> observable = repository.fetchNotificationTypes()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<List<Typed>> subscriber = createTypedSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;

    }

    public void detachView() {
        if (subscription != null && !subscription.b()) {
            subscription.c();
        }
    }

    public void createNotification() {
        repository.setNotification(notification);
        view.onSessionExpired();
        l_2<Notification> observable = repository.updateNotification()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<Notification> subscriber = createCreateSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;
    }

    public void updateNotification() {
        repository.setNotification(notification);
        view.onSessionExpired();
        l_2<Notification> observable = repository.deleteNotification()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<Notification> subscriber = createUpdateSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;
    }
}
