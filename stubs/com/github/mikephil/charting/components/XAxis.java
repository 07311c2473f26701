// Stand-in for MPAndroidChart (com.github.PhilJay, not on Maven Central): the x axis of a chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
