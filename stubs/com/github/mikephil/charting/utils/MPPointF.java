// Stand-in for MPAndroidChart (com.github.PhilJay, not on Maven Central): a point (marker offset).
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
