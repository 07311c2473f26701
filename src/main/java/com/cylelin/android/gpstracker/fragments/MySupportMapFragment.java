/*
 * Wraps the map's view in a FrameLayout that sees touches before the map does, and reports drags
 * to a hosting MapBottomDetailsActivity.
 */
package com.cylelin.android.gpstracker.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.cylelin.android.gpstracker.MapBottomDetailsActivity;

/**
 * Map fragment that tells its map screen when the user drags the map, so the screen stops following
 * the tracked marker.
 */
public class MySupportMapFragment extends SupportMapFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map view goes inside the wrapper and the wrapper is returned, so every touch passes
        // through dispatchTouchEvent first.
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        TouchWrapper wrapper = new TouchWrapper(inflater.getContext());
        wrapper.addView(mapView);
        return wrapper;
    }

    class TouchWrapper extends FrameLayout {
        TouchWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Fires on every ACTION_MOVE of a drag, not once per gesture. The instanceof check is
            // false when the host is another activity or getActivity returns null.
            if (event.getAction() == MotionEvent.ACTION_MOVE && getActivity() instanceof MapBottomDetailsActivity) {
                ((MapBottomDetailsActivity) getActivity()).onMapSettingsChanged();
            }
            // The event is forwarded in every case, so the map still pans and zooms as usual.
            return super.dispatchTouchEvent(event);
        }
    }
}
