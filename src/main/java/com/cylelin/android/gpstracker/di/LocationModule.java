/*
 * Creates an RxLocation client bound to the application, then a LocationPresenter that wraps such
 * a client. LocationClientFactory and LocationFactory call these methods.
 */
package com.cylelin.android.gpstracker.di;

import com.patloew.rxlocation.RxLocation;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;

public class LocationModule {

    public RxLocation provideLocationClient(GPSTrackerApplication application) {
        return new RxLocation(application);
    }

    /**
     * Each call builds a new presenter over the client passed in.
     */
    public LocationPresenter provideLocation(RxLocation client) {
        return new LocationPresenter(client);
    }
}
