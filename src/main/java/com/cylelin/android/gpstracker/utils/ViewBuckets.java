/*
 * Holds two lists of views, primary and secondary. The getters return the lists themselves, so
 * callers add views to them directly.
 */
package com.cylelin.android.gpstracker.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewBuckets {
    public List<android.view.View> getPrimaryViews() {
        return primaryViews;
    }

    public List<android.view.View> getSecondaryViews() {
        return secondaryViews;
    }

    private List<View> primaryViews = new ArrayList<>();
    private List<View> secondaryViews = new ArrayList<>();
}
