/*
 * Fills map marker info windows with the distance from the marker to the last known location,
 * formatted in the given user's units. When no location is known, the window shows a string
 * resource instead. setLocation swaps in a newer fix, and info windows built after that use it.
 */
package com.cylelin.android.gpstracker.adapters;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DistanceCalculator;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

public class DistanceInfoWindowAdapter2 implements GoogleMap.InfoWindowAdapter {

    private Context context;
    private Location lastLocation;
    private User user;

    public DistanceInfoWindowAdapter2(Context context, Location lastLocation, User user) {
        this.context = context;
        this.lastLocation = lastLocation;
        this.user = user;
    }

    public void setLocation(Location location) {
        lastLocation = location;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here makes the map keep its default window frame and ask getInfoContents
        // for the body.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The context must be an Activity, because it is cast to get the layout inflater.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.distance_info_window, null);

        String distance;
        if (lastLocation != null) {
            // The distance is measured from the marker's position to the stored location in
            // meters, then passed to the user's unit formatting.
            double distanceMeters = DistanceCalculator.distanceMeters(marker.getPosition().latitude, marker.getPosition().longitude, lastLocation.getLatitude(), lastLocation.getLongitude());
            distance = UnitFormatter.formatDistance(user, distanceMeters, true);
        } else
            distance = context.getResources().getString(R.string.current_location_enable);

        TextView tv = view.findViewById(R.id.txtDistance);
        tv.setText(distance);
        return view;
    }
}
