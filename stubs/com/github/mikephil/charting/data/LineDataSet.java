// Stand-in for MPAndroidChart (com.github.PhilJay, not on Maven Central): only the line drawing
// modes the app picks for its position charts.
package com.github.mikephil.charting.data;

public class LineDataSet {

    public enum Mode {
        STEPPED,
        HORIZONTAL_BEZIER
    }
}
