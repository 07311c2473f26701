/*
 * Collects filters for a points-transaction query (user, device, time range, two type lists and a
 * stops flag), copies them into the PointsTransactionsRequest on each load, and delivers results
 * on the main thread to a PointsTransactionListSubscriber for the attached view. The setters only
 * store values and never touch the data source, so changes take effect at the next load. reset
 * clears the fields and pushes the cleared values at once.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.PointsTransactionView;
import com.cylelin.android.gpstracker.repository.PointsTransactionsRequest;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PointsTransactionPresenter implements Presenter<PointsTransactionView> {

    User user;
    Device device;
    PointsTransactionView view;
    private org.joda.time.DateTime startTime;
    private org.joda.time.DateTime endTime;
    boolean showStops;
    private List<String> includedTypes;
    private List<String> excludedTypes;
    private Disposable subscription;
    private PointsTransactionsRequest dataSource;

    public PointsTransactionPresenter(PointsTransactionsRequest dataSource) {
        this.dataSource = dataSource;
    }

    private ApiSubscriber<List<PointsTransaction>> createObserver() {
        return new PointsTransactionListSubscriber(this, view);
    }

    /**
     * User and device ids are pushed only when set, so a null one leaves the data source with its
     * earlier id until reset zeroes it; the other filters are pushed every time, nulls included.
     */
    public void load() {
        if (this.user != null) {
            this.dataSource.setUserId(this.user.getId());
        }
        if (this.device != null) {
            this.dataSource.setDeviceId(this.device.getId());
        }
        // The stops flag is passed as the data source's only-active setting.
        this.dataSource.setOnlyActive(this.showStops);
        this.dataSource.setTimeRange(this.startTime, this.endTime);
        // includedTypes goes to setSources and excludedTypes to setTypes.
        this.dataSource.setSources(this.includedTypes);
        this.dataSource.setTypes(this.excludedTypes);
        this.view.showLoading();
        io.reactivex.Observable<List<PointsTransaction>> observable = this.dataSource.fetchPointsTransactions().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<PointsTransaction>> observer = createObserver();
        observable.subscribe(observer);
        // Kept so dispose can cancel this request; the next load replaces it.
        this.subscription = (Disposable) observer;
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

    public void setStartTime(org.joda.time.DateTime startTime) {
        this.startTime = startTime;
    }

    public void setShowStops(boolean showStops) {
        this.showStops = showStops;
    }

    public void dispose() {
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
    }

    public void setExcludedTypes(List<String> excludedTypes) {
        this.excludedTypes = excludedTypes;
    }

    public void setEndTime(org.joda.time.DateTime endTime) {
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
        // Uses the just-cleared fields, so the time range, sources and types are all sent as null
        // and the only-active flag as false.
        this.dataSource.setTimeRange(this.startTime, this.endTime);
        this.dataSource.setSources(this.includedTypes);
        this.dataSource.setTypes(this.excludedTypes);
    }
}
