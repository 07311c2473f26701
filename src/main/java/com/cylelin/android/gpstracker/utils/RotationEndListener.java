package com.cylelin.android.gpstracker.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.d_2;

final class RotationEndListener extends AnimatorListenerAdapter {
    final float rotation;
    final d_2 marker;
    final boolean followCamera;
    final GoogleMap map;

    RotationEndListener(float rotation, d_2 marker, boolean followCamera, GoogleMap map) {
        this.rotation = rotation;
        this.marker = marker;
        this.followCamera = followCamera;
        this.map = map;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        System.out.println("Final Rotation: " + rotation);
        marker.a(rotation);
        if (followCamera) {
            map.a(CameraUpdateFactory.a(marker.a()));
        }
    }
}
