/*
 * Links or unlinks a permission through PermissionRequest and reports the result to a
 * PermissionView. attachPermission and removePermission store the permission and submit it at
 * once, while submitAttachment and submitRemoval send whatever permission is already held. Each
 * request gets its own subscriber class, which reads the held permission when the result arrives.
 * Both requests share the subscription that detachView disposes.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.repository.PermissionRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class PermissionPresenter implements Presenter<PermissionView> {
    /**
     * The attach and remove subscribers read this on completion. Calling clearPermission or
     * starting a new call before a result lands changes which permission the view is told about.
     */
    Permission permission;
    PermissionView view;
    private Disposable subscription;
    private PermissionRequest repository;

    public PermissionPresenter(PermissionRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<retrofit2.Response<Void>> createRemovalSubscriber() {
        return new PermissionRemovedSubscriber(this, view);
    }

    private ApiSubscriber<retrofit2.Response<Void>> createAttachmentSubscriber() {
        return new PermissionAttachedSubscriber(this, view);
    }

    /**
     * Requires an attached view. Sends the held permission, which is null after clearPermission.
     */
    public void submitRemoval() {
        repository.setPermission(permission);
        view.showLoading();
        Observable<retrofit2.Response<Void>> observable = repository.unlinkPermission()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<retrofit2.Response<Void>> subscriber = createRemovalSubscriber();
        observable.subscribe(subscriber);
        // Replaces any earlier tracked request, which detachView will then not dispose.
        subscription = (Disposable) subscriber;

    }

    public void detachView() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void attachView(PermissionView view) {
        this.view = view;
    }

    public void removePermission(Permission permission) {
        this.permission = permission;
        submitRemoval();
    }

    public void submitAttachment() {
        repository.setPermission(permission);
        view.showLoading();
        Observable<retrofit2.Response<Void>> observable = repository.linkPermission()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<retrofit2.Response<Void>> subscriber = createAttachmentSubscriber();
        observable.subscribe(subscriber);
        subscription = (Disposable) subscriber;
    }

    public void attachPermission(Permission permission) {
        this.permission = permission;
        submitAttachment();
    }

    /**
     * Only clears the field; the repository keeps the permission it was given by the last submit.
     */
    public void clearPermission() {
        this.permission = null;
    }
}
