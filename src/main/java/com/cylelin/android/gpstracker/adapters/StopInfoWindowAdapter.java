/*
 * Google Maps info window contents for stop markers: the stop_info_window layout is inflated and
 * filled from the StopInfoWindowData stored as the marker's tag.
 */
package com.cylelin.android.gpstracker.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.holders.StopInfoWindowViewHolder;
import com.cylelin.android.gpstracker.mvp.model.StopInfoWindowData;

public class StopInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public StopInfoWindowAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Null keeps the default window frame around the custom contents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.stop_info_window, null);
        // A marker tag of any type other than StopInfoWindowData makes this cast fail.
        StopInfoWindowData stopInfoWindowData = (StopInfoWindowData) marker.getTag();
        // the holder fills the inflated view in its constructor
        new StopInfoWindowViewHolder(context, view, stopInfoWindowData);
        return view;
    }

}
