// Stand-in for MPAndroidChart (com.github.PhilJay, not on Maven Central): a y axis of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
