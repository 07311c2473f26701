// Stand-in for RxLocation's Geocoding (com.patloew.rxlocation, which needs Play services): reverse
// geocoding by Android's own Geocoder.
package com.patloew.rxlocation;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

import io.reactivex.Maybe;

public class Geocoding {
    private final RxLocation rxLocation;

    Geocoding(RxLocation rxLocation) {
        this.rxLocation = rxLocation;
    }

    /** The first address the Geocoder knows for the location; completes empty when it knows none. */
    public Maybe<Address> fromLocation(Location location) {
        return Maybe.defer(() -> {
            List<Address> addresses = new Geocoder(rxLocation.context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? Maybe.empty() : Maybe.just(addresses.get(0));
        });
    }
}
