/*
 * Loads attribute lists for a selected user, device or group and hands them to an AttributeView.
 * Each setter for user, device and group calls reset first, so through these setters only one of
 * the three is set at a time and every repository filter is cleared. setGroupMode and
 * setIncludeAll have to come after that setter. loadAttributes copies the held state into the
 * repository, starts the fetch and keeps the subscriber so detachView can cancel it.
 * AttributeListSubscriber reads groupMode, user, device, group and view directly to pick the view
 * update.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.repository.AttributesRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class AttributesPresenter implements Presenter<AttributeView> {
    /**
     * Package-visible so AttributeListSubscriber can call the view. attachView must run before
     * loadAttributes, which calls showLoading on it.
     */
    AttributeView view;
    boolean groupMode = false;
    User user;
    Device device;
    Group group;
    private boolean includeAll;
    private boolean needsRefresh;
    private AttributesRequest repository;
    private Disposable subscription;

    public AttributesPresenter(AttributesRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<List<Attribute>> createSubscriber() {
        return new AttributeListSubscriber(this, view);
    }

    public void loadAttributes() {

        // Each non-null selection writes its id to the repository. reset sets all three ids to 0,
        // so the ids of null selections stay at 0.
        if (user != null) {
            // The inactive flag is recomputed only while needsRefresh is true, and it takes the
            // user's management rights as its new value. A user without those rights therefore
            // turns the refresh off for later loads.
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
        // The fetch runs on the io scheduler and its result is delivered on the Android main
        // thread, where the subscriber updates the view.
        Observable<List<Attribute>> observable = repository.fetchAttributes()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Attribute>> subscriber = createSubscriber();
        observable.subscribe(subscriber);
        // Only the latest subscriber is kept, so detachView disposes this one and not an earlier
        // request still in flight.
        subscription = (Disposable) subscriber;
    }

    public void attachView(AttributeView view) {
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
     * Call this after setUser, setDevice or setGroup, because their reset sets groupMode back to
     * false.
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
     * Clears the selections and flags, then pushes false and 0 to the repository so no filter from
     * a previous selection carries into the next fetch.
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
