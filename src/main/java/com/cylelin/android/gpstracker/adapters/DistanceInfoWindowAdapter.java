/*
 * Google Maps info window contents that show the distance from the user's location to a tapped
 * marker, with the marker's snippet as the address. setLocation updates the location, and while it
 * is null the window shows a prompt string instead of a distance.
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

public class DistanceInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;
    private Location location;
    private User user;

    public DistanceInfoWindowAdapter(Context context, Location location, User user) {
        this.context = context;
        this.location = location;
        this.user = user;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame and lets getInfoContents supply what goes
        // inside it.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The context must be an Activity, because its layout inflater builds the view.
        View view = ((Activity)context).getLayoutInflater().inflate(R.layout.distance_and_address_info_window, null);
        String distance;
        if (location != null) {
            // Distance in meters between the marker and the current location, formatted in the
            // user's units.
            distance = UnitFormatter.formatDistance(user,
                    DistanceCalculator.distanceMeters(marker.getPosition().latitude, marker.getPosition().longitude,
                            location.getLatitude(), location.getLongitude()), true);
        } else {
            distance = context.getResources().getString(R.string.current_location_enable);
        }
        TextView txtDistance = view.findViewById(R.id.txtDistance);
        TextView txtAddress = view.findViewById(R.id.txtAddress);
        txtDistance.setText(distance);
        txtAddress.setText(marker.getSnippet() + "");

        return view;
    }
}
