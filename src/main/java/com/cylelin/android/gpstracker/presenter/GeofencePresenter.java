/*
 * Sends one geofence to the server, either as a new record or as an update, and reports the
 * outcome through GeofenceView. setView and setGeofence must come before createGeofence or
 * updateGeofence. Each of those stores the geofence in the repository, shows loading and runs the
 * call on the IO scheduler. It then delivers the reply on the main thread to
 * GeofenceCreateSubscriber or GeofenceUpdateSubscriber.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.view.GeofenceView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.GeofenceRequest;

import io.reactivex.disposables.Disposable;

public class GeofencePresenter implements Presenter<GeofenceView> {

    private GeofenceRequest repository;
    private Disposable disposable;
    private Geofence geofence;

    GeofenceView view;

    public GeofencePresenter(GeofenceRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<Geofence> createSubscriber() {
        return new GeofenceCreateSubscriber(this, view);
    }

    private ApiSubscriber<Geofence> updateSubscriber() {
        return new GeofenceUpdateSubscriber(this, view);
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void setView(GeofenceView view) {
        this.view = view;
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }

    /**
     * The stored geofence is reused by later calls until setGeofence replaces it.
     */
    public void createGeofence() {
        repository.setGeofence(geofence);
        view.showLoading();

        io.reactivex.Observable<Geofence> observable = repository
                .saveGeofence()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<Geofence> subscriber = createSubscriber();
        observable.subscribe(subscriber);

        // Overwrites any earlier disposable, so dispose cancels only the most recent create or
        // update.
        disposable = (Disposable) subscriber;
    }

    /**
     * Differs from createGeofence only in the repository call and in the subscriber, which reports
     * onGeofenceUpdated instead of onGeofenceAdded.
     */
    public void updateGeofence() {
        repository.setGeofence(geofence);
        view.showLoading();

        io.reactivex.Observable<Geofence> observable = repository
                .updateGeofence()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<Geofence> subscriber = updateSubscriber();
        observable.subscribe(subscriber);

        disposable = (Disposable) subscriber;
    }
}
