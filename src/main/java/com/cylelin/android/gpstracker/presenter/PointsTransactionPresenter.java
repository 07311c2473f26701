package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.PointsTransactionView;
import com.cylelin.android.gpstracker.repository.PointsTransactionsRequest;

import g.c.b.b_2;

import java.util.List;

public class PointsTransactionPresenter implements Presenter<PointsTransactionView> {

    User user;
    Device device;
    PointsTransactionView view;
    private o.c.a.b_2 startTime;
    private o.c.a.b_2 endTime;
    boolean showStops;
    private List<String> includedTypes;
    private List<String> excludedTypes;
    private b_2 subscription;
    private PointsTransactionsRequest dataSource;

    public PointsTransactionPresenter(PointsTransactionsRequest dataSource) {
        this.dataSource = dataSource;
    }

    private ApiSubscriber<List<PointsTransaction>> createObserver() {
        return new PointsTransactionListSubscriber(this, view);
    }

    public void load() {
        if (this.user != null) {
            this.dataSource.setUserId(this.user.getId());
        }
        if (this.device != null) {
            this.dataSource.setDeviceId(this.device.getId());
        }
        this.dataSource.setOnlyActive(this.showStops);
        this.dataSource.setTimeRange(this.startTime, this.endTime);
        this.dataSource.setSources(this.includedTypes);
        this.dataSource.setTypes(this.excludedTypes);
        this.view.onSessionExpired();
        g.c.l_2<List<PointsTransaction>> observable = this.dataSource.fetchPointsTransactions().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<List<PointsTransaction>> observer = createObserver();
        observable.c(observer);
        this.subscription = (b_2) observer;
    }

    public void attachView(PointsTransactionView view) {
        this.view = view;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setIncludedTypes(List<String> includedTypes) {
        this.includedTypes = includedTypes;
    }

    public void setStartTime(o.c.a.b_2 startTime) {
        this.startTime = startTime;
    }

    public void setShowStops(boolean showStops) {
        this.showStops = showStops;
    }

    public void dispose() {
        if (this.subscription != null && !this.subscription.b()) {
            this.subscription.c();
        }
    }

    public void setExcludedTypes(List<String> excludedTypes) {
        this.excludedTypes = excludedTypes;
    }

    public void setEndTime(o.c.a.b_2 endTime) {
        this.endTime = endTime;
    }

    public void reset() {
        this.user = null;
        this.device = null;
        this.startTime = null;
        this.endTime = null;
        this.showStops = false;
        this.includedTypes = null;
        this.excludedTypes = null;
        this.dataSource.setUserId(0L);
        this.dataSource.setDeviceId(0L);
        this.dataSource.setOnlyActive(this.showStops);
        this.dataSource.setTimeRange(this.startTime, this.endTime);
        this.dataSource.setSources(this.includedTypes);
        this.dataSource.setTypes(this.excludedTypes);
    }
}
