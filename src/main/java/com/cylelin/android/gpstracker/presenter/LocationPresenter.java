/*
 * Watches the device position and reverse-geocodes each fix into an address for a LocationView.
 * startLocationUpdates first checks the location settings through RxLocation. It then either
 * streams high-accuracy updates, showing each raw location and then its address, or reports
 * location as disabled. attachView must run before startLocationUpdates because it creates the
 * CompositeDisposable that holds the stream. detachView disposes that composite and drops the
 * view.
 */
package com.cylelin.android.gpstracker.presenter;

import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;
import com.cylelin.android.gpstracker.mvp.view.LocationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class LocationPresenter implements Presenter<LocationView> {

    private final LocationRequest locationRequest;
    private final RxLocation rxLocation;
    private LocationView view;
    private CompositeDisposable subscription;

    public LocationPresenter(RxLocation rxLocation) {
        this.rxLocation = rxLocation;
        // Sets a 15-second default timeout on RxLocation calls. The request asks for high-accuracy
        // fixes every 5000 ms.
        this.rxLocation.setDefaultTimeout(15L, TimeUnit.SECONDS);
        this.locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5000L);
    }

    // Streams addresses once the location settings are satisfied, otherwise stops and returns an empty stream.
    private Observable<Address> createLocationStream(boolean havePermissions) {
        // havePermissions is the Boolean emitted by the settings check in startLocationUpdates.
        if (havePermissions) {
            view.onLocationEnabled();
            // Each location is geocoded through flatMap, so lookups can overlap and addresses may
            // arrive in a different order from their locations.
            return rxLocation.location()
                    .updates(locationRequest)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((Consumer<Location>) view::showLocation)
                    .flatMap(this::reverseGeocode);
        } else {
            // clear disposes whatever the composite holds but leaves it usable, unlike the dispose
            // in detachView.
            subscription.clear();
            view.onLocationDisabled();
            return Observable.empty();
        }
    }

    private Observable<Address> reverseGeocode(Location l) {
        // The geocoding result is turned into an Observable so it can be flatMapped into the
        // location stream.
        return rxLocation.geocoding().fromLocation(l).toObservable();
    }

    public void detachView() {
        view = null;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void attachView(LocationView view) {
        this.view = view;
        // A fresh composite is made on every attach, because a disposed CompositeDisposable
        // disposes anything added to it afterwards.
        subscription = new CompositeDisposable();
    }

    public void startLocationUpdates() {
        // view::showAddress binds the view that is current at this call, so a later attachView
        // does not redirect this stream. Errors are only logged.
        subscription.add(rxLocation.settings()
                .checkAndHandleResolution(locationRequest)
                .flatMapObservable((Function<Boolean, Observable<Address>>) this::createLocationStream)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Address>) view::showAddress, e -> {
                    Log.e("LocationPresenter", "Error fetching location/address updates", e);
                }));
    }
}
