/*
 * Connects the path seek bar to MapPerDeviceActivity, where only a set value moves playback,
 * through jumpToPathIndex.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.views.BoxedVerticalSeekBar;

class PathSeekBarListener implements BoxedVerticalSeekBar.OnSeekListener {

    final MapPerDeviceActivity activity;

    PathSeekBarListener(MapPerDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Touch start, progress changes and touch end are ignored, so playback jumps only when
     * onProgressSet fires.
     */
    @Override
    public void onStartTrackingTouch(BoxedVerticalSeekBar boxedVerticalSeekBar) {

    }

    @Override
    public void onProgressChanged(BoxedVerticalSeekBar boxedVerticalSeekBar, int i) {

    }

    @Override
    public void onStopTrackingTouch(BoxedVerticalSeekBar boxedVerticalSeekBar) {

    }

    @Override
    public void onProgressSet(BoxedVerticalSeekBar seekBar, int value) {
        activity.jumpToPathIndex(value);
    }
}
