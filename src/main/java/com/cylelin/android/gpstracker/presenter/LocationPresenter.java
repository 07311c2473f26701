package com.cylelin.android.gpstracker.presenter;

import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.o_2;
import com.cylelin.android.gpstracker.mvp.view.LocationView;

import g.c.a.b.b_2;
import g.c.b.a_2;
import g.c.d.e_2;
import g.c.d.f_2;
import g.c.l_2;

import java.util.concurrent.TimeUnit;

public class LocationPresenter implements Presenter<LocationView> {

    private final LocationRequest locationRequest;
    private final o_2 rxLocation;
    private LocationView view;
    private a_2 subscription;

    public LocationPresenter(o_2 rxLocation) {
        this.rxLocation = rxLocation;
        this.rxLocation.a(15L, TimeUnit.SECONDS);
        this.locationRequest = LocationRequest.d()
                .l(100)
                .b(5000L);
    }

    // Streams addresses once the location settings are satisfied, otherwise stops and returns an empty stream.
    private l_2<Address> createLocationStream(boolean havePermissions) {
        if (havePermissions) {
            view.stopLocationUpdates();
            return rxLocation.a()
                    .a(locationRequest)
                    .b(g.c.h.b_2.b())
                    .a(b_2.a())
                    .a((e_2<Location>) view::showLocation)
                    .b(this::reverseGeocode);
        } else {
            subscription.a();
            view.startLocationUpdates();
            return l_2.b();
        }
    }

    private l_2<Address> reverseGeocode(Location l) {
        return null;
    }

    public void detachView() {
        view = null;
        if (subscription != null && !subscription.b()) {
            subscription.c();
        }
    }

    @Override
    public void attachView(LocationView view) {
        this.view = view;
        subscription = new a_2();
    }

    public void startLocationUpdates() {
        subscription.b(rxLocation.b()
                .a(locationRequest)
                .a((f_2<Boolean, l_2<Address>>) this::createLocationStream)
                .a(b_2.a())
                .a((e_2<Address>) view::showAddress, e -> {
                    Log.e("LocationPresenter", "Error fetching location/address updates", e);
                }));
    }
}
