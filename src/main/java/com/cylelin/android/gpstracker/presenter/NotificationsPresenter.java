/*
 * Loads notification lists for a selected user, device or group and hands them to a
 * NotificationListView. Each setter for user, device and group calls reset first, so through these
 * setters only one of the three is held at a time and every repository filter is cleared.
 * setGroupMode and setIncludeAll have to come after that setter. loadNotifications copies the held
 * state into the repository, starts the fetch and keeps the subscriber for detachView.
 * NotificationListSubscriber reads groupMode, user, device, group and view directly to decide how
 * the view is updated.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.repository.NotificationsRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class NotificationsPresenter implements Presenter<NotificationListView> {
    /**
     * Package-visible so NotificationListSubscriber can call the view. attachView must run before
     * loadNotifications, which calls showLoading.
     */
    NotificationListView view;
    boolean groupMode = false;
    User user;
    Device device;
    Group group;
    private boolean includeAll;
    private boolean needsRefresh;
    private NotificationsRequest repository;
    private Disposable subscription;

    public NotificationsPresenter(NotificationsRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<List<Notification>> createSubscriber() {
        return new NotificationListSubscriber(this, view);
    }

    public void loadNotifications() {

        // Each non-null selection writes its id to the repository. Ids for null selections stay at
        // the 0 that reset set.
        if (user != null) {
            // The inactive flag is recomputed only while needsRefresh is true, taking the user's
            // management rights as its value. A user without those rights switches the refresh off
            // for later loads.
            if (needsRefresh) {
                needsRefresh = UserRoles.hasManagementRights(user);
                repository.setIncludeInactive(needsRefresh);
            }
            repository.setDeviceId(user.getId());
        }
        if (device != null) {
            repository.setUserId(device.getId());
        }
        if (group != null) {
            repository.setGroupId(group.getId());
        }
        repository.setIncludeShared(includeAll);
        view.showLoading();
        // The fetch runs on io and its result is delivered on the main thread, so the subscriber
        // can update the view directly.
        Observable<List<Notification>> observable = repository.fetchNotifications()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Notification>> subscriber = createSubscriber();
        observable.subscribe(subscriber);
        // Only the latest subscriber is tracked, so an earlier request still running is not
        // disposed by detachView.
        subscription = (Disposable) subscriber;
    }

    public void attachView(NotificationListView view) {
        this.view = view;
    }

    public void setDevice(Device device) {
        reset();
        this.device = device;
    }

    public void setGroup(Group group) {
        reset();
        this.group = group;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    /**
     * Call this after the selection setters, since their reset sets groupMode back to false.
     */
    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
    }

    public void detachView() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    /**
     * Clears every selection and flag, then pushes false and 0 to the repository so filters from a
     * previous selection don't reach the next fetch.
     */
    public void reset() {
        user = null;
        device = null;
        group = null;
        includeAll = false;
        needsRefresh = false;
        groupMode = false;
        repository.setIncludeInactive(needsRefresh);
        repository.setIncludeShared(includeAll);
        repository.setUserId(0);
        repository.setGroupId(0);
        repository.setDeviceId(0);
    }
}
