package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.view.GroupView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.GroupRequest;

import g.c.b.b_2;

public class GroupPresenter implements Presenter<GroupView> {

    private GroupRequest repository;
    private b_2 disposable;
    Group group;

    GroupView view;

    public GroupPresenter(GroupRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<q.E<Void>> deleteSubscriber() {
        return new GroupDeleteSubscriber(this, view);
    }

    private ApiSubscriber<Group> createSubscriber() {
        return new GroupCreateSubscriber(this, view);
    }

    private ApiSubscriber<Group> updateSubscriber() {
        return new GroupUpdateSubscriber(this, view);
    }

    public void deleteGroup() {
        repository.setGroup(group);
        view.showLoading();

        g.c.l_2<q.E<Void>> observable = repository
                .deleteGroup()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<q.E<Void>> subscriber = deleteSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void setView(GroupView view) {
        this.view = view;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void dispose() {
        if (disposable != null && !disposable.b()) {
            disposable.c();
        }
    }

    public void createGroup() {
        repository.setGroup(group);
        view.showLoading();

        g.c.l_2<Group> observable = repository
                .refreshGroup()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<Group> subscriber = createSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void updateGroup() {
        repository.setGroup(group);
        view.showLoading();

        g.c.l_2<Group> observable = repository
                .saveGroup()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<Group> subscriber = updateSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }
}
