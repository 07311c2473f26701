/*
 * Creates, updates or deletes one group on the server and reports each result through GroupView.
 * The group to act on is set with setGroup and copied into the repository at the start of every
 * action. Each action shows loading, runs its request on the IO scheduler and delivers the reply
 * on the main thread to a subscriber for that action. All three actions share one disposable
 * field, so dispose cancels only the most recently started request.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.view.GroupView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.GroupRequest;

import io.reactivex.disposables.Disposable;

public class GroupPresenter implements Presenter<GroupView> {

    private GroupRequest repository;
    private Disposable disposable;
    /**
     * Package-visible because GroupDeleteSubscriber reads it when the delete succeeds, to tell the
     * view which group was removed.
     */
    Group group;

    GroupView view;

    public GroupPresenter(GroupRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<retrofit2.Response<Void>> deleteSubscriber() {
        return new GroupDeleteSubscriber(this, view);
    }

    private ApiSubscriber<Group> createSubscriber() {
        return new GroupCreateSubscriber(this, view);
    }

    private ApiSubscriber<Group> updateSubscriber() {
        return new GroupUpdateSubscriber(this, view);
    }

    /**
     * Call setGroup before this. If the group is changed while the delete runs, onGroupDeleted
     * reports the new group instead.
     */
    public void deleteGroup() {
        repository.setGroup(group);
        view.showLoading();

        io.reactivex.Observable<retrofit2.Response<Void>> observable = repository
                .deleteGroup()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<retrofit2.Response<Void>> subscriber = deleteSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    public void setView(GroupView view) {
        this.view = view;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The view receives the server's returned group through onGroupAdded, not the local group
     * field.
     */
    public void createGroup() {
        repository.setGroup(group);
        view.showLoading();

        io.reactivex.Observable<Group> observable = repository
                .addGroup()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<Group> subscriber = createSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }

    /**
     * Same flow as createGroup, but GroupUpdateSubscriber reports the result through
     * onGroupUpdated.
     */
    public void updateGroup() {
        repository.setGroup(group);
        view.showLoading();

        io.reactivex.Observable<Group> observable = repository
                .updateGroup()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<Group> subscriber = updateSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }
}
