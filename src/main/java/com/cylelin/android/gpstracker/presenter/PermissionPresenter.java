package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.repository.PermissionRequest;

import g.c.b.b_2;
import g.c.l_2;

public class PermissionPresenter implements Presenter<PermissionView> {
    Permission permission;
    PermissionView view;
    private b_2 subscription;
    private PermissionRequest repository;

    public PermissionPresenter(PermissionRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<q.E<Void>> createRemovalSubscriber() {
        return new PermissionRemovedSubscriber(this, view);
    }

    private ApiSubscriber<q.E<Void>> createAttachmentSubscriber() {
        return new PermissionAttachedSubscriber(this, view);
    }

    public void submitAttachment() {
        repository.setPermission(permission);
        view.onSessionExpired();
        l_2<q.E<Void>> observable = repository.unlinkPermission()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<q.E<Void>> subscriber = createRemovalSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;

    }

    public void detachView() {
        if (subscription != null && !subscription.b()) {
            subscription.c();
        }
    }

    @Override
    public void attachView(PermissionView view) {
        this.view = view;
    }

    public void attachPermission(Permission permission) {
        this.permission = permission;
        submitAttachment();
    }

    public void submitRemoval() {
        repository.setPermission(permission);
        view.onSessionExpired();
        l_2<q.E<Void>> observable = repository.linkPermission()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<q.E<Void>> subscriber = createAttachmentSubscriber();
        observable.c(subscriber);
        subscription = (b_2) subscriber;
    }

    public void removePermission(Permission permission) {
        this.permission = permission;
        submitRemoval();
    }

    public void clearPermission() {
        this.permission = null;
    }
}
