package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.view.GeofenceView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.GeofenceRequest;

import g.c.b.b_2;

public class GeofencePresenter implements Presenter<GeofenceView> {

    private GeofenceRequest repository;
    private b_2 disposable;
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
        if (disposable != null && !disposable.b()) {
            disposable.c();
        }
    }

    public void setView(GeofenceView view) {
        this.view = view;
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }

    public void createGeofence() {
        repository.setGeofence(geofence);
        view.showLoading();

        g.c.l_2<Geofence> observable = repository
                .saveGeofence()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<Geofence> subscriber = createSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }

    public void updateGeofence() {
        repository.setGeofence(geofence);
        view.showLoading();

        g.c.l_2<Geofence> observable = repository
                .deleteGeofence()
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());

        ApiSubscriber<Geofence> subscriber = updateSubscriber();
        observable.c(subscriber);

        disposable = (b_2) subscriber;
    }
}
