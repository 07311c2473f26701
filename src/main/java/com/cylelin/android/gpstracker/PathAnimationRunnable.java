/*
 * Performs one step of path playback on MapPerDeviceActivity. Each run draws the next stored
 * position, advances pathIndex and the seek bar, and reposts itself on playbackHandler after
 * playbackDelay. It stops once every position has been drawn.
 */
package com.cylelin.android.gpstracker;

import android.util.Log;

import com.cylelin.android.gpstracker.mvp.model.Position;

class PathAnimationRunnable implements Runnable {

    final MapPerDeviceActivity activity;
    final boolean forward;

    PathAnimationRunnable(MapPerDeviceActivity activity, boolean forward) {
        this.activity = activity;
        this.forward = forward;
    }

    @Override
    public void run() {
        if (activity.pathIndex < activity.playbackData.getListSize()) {
            Log.i("Animation Time: ", "" + activity.animationDelay);
            Log.i("Delay Time: ", "" + activity.playbackDelay);
            Position position = activity.playbackData.getPositions().get(activity.pathIndex);
            activity.addPathMarker(forward, null, position, null);
            activity.previousPosition = position;
            activity.pathIndex++;
            activity.playbackHandler.postDelayed(this, activity.playbackDelay);
            activity.pathBoxedVerticalSeekBar.setValue(activity.pathIndex);
        } else if (activity.pathIndex == activity.playbackData.getListSize()) {
            activity.applySpeedLevel(0);
            activity.pathBoxedVerticalSeekBar.setValue(0);
        }
    }
}
