/*
 * Finishes a marker animation: on end it sets the marker's final rotation and, if following,
 * recentres the camera on where the marker stopped.
 */
package com.cylelin.android.gpstracker.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class RotationEndListener extends AnimatorListenerAdapter {
    final float rotation;
    final Marker marker;
    final boolean followCamera;
    final GoogleMap map;

    RotationEndListener(float rotation, Marker marker, boolean followCamera, GoogleMap map) {
        this.rotation = rotation;
        this.marker = marker;
        this.followCamera = followCamera;
        this.map = map;
    }

    /**
     * Android also calls this after cancel, so a cancelled move still gets its rotation and camera
     * update.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        System.out.println("Final Rotation: " + rotation);
        marker.setRotation(rotation);
        if (followCamera) {
            map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }
}
