/*
 * Fetches groups through GroupsRequest and shows them in GroupListView, in two modes that differ
 * in the forUser flag the subscriber reads on success. loadUserGroups applies the chosen user's id
 * only when a user is set. loadAllGroups reads user.getId() directly, so it needs setUser with a
 * non-null user first. setUser always runs resetFilter before storing the user.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.GroupsRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupListPresenter implements Presenter<GroupListView> {

    private GroupsRequest repository;
    private Disposable disposable;
    private User user;
    private boolean userChanged;

    GroupListView view;
    /**
     * GroupListSubscriber reads this when the reply arrives: true sends the list to updateGroups,
     * false to setGroups.
     */
    boolean forUser = false;

    public GroupListPresenter(GroupsRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<List<Group>> createSubscriber() {
        return new GroupListSubscriber(this, view);
    }

    public void loadUserGroups() {
        // Set before the request starts, so the subscriber sees this mode unless another load
        // changes the flag before the reply arrives.
        forUser = true;

        if (user != null) {
            if (userChanged) {
                userChanged = UserRoles.hasManagementRights(user);
                repository.setOnlyActive(userChanged);
            }

            repository.setUserId(user.getId());
        }

        view.showLoading();

        io.reactivex.Observable<List<Group>> observable = repository
                .fetchGroups()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<List<Group>> subscriber = createSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    public void setView(GroupListView view) {
        this.view = view;
    }

    public void setUser(User user) {
        resetFilter();
        this.user = user;
    }

    public void loadAllGroups() {
        forUser = false;
        repository.setUserId(user.getId());
        view.showLoading();

        io.reactivex.Observable<List<Group>> observable = repository
                .fetchGroups()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<List<Group>> subscriber = createSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Clears the repository's user id (to 0) and its active-only setting, so nothing from an
     * earlier user carries into the next fetch.
     */
    public void resetFilter() {
        userChanged = false;
        forUser = false;
        user = null;
        repository.setUserId(0);
        repository.setOnlyActive(false);
    }
}
