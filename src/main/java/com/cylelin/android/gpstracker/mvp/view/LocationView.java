package com.cylelin.android.gpstracker.mvp.view;

import android.location.Address;
import android.location.Location;

public interface LocationView extends BaseView {
    /**
     * Should display the location address on the UI
     * @param address {@link Address} object with details about the user's location
     */
    void showAddress(Address address);

    /**
     * Should display the user's current location
     * @param location {@link Location} object containing details about the user's
     *                 location
     */
    void showLocation(Location location);

    /**
     * Should start location updates
     */
    void startLocationUpdates();

    /**
     * Should stop all location updates
     */
    void stopLocationUpdates();
}
