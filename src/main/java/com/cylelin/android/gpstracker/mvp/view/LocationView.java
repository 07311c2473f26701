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
     * The location settings can't be satisfied: should stop location updates
     */
    void onLocationDisabled();

    /**
     * The location settings are satisfied and updates follow: should show the own location
     */
    void onLocationEnabled();
}
