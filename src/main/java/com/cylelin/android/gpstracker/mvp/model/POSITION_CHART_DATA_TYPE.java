/*
 * Seven kinds of per-position values a chart can plot.
 */
package com.cylelin.android.gpstracker.mvp.model;

public enum POSITION_CHART_DATA_TYPE {
    SPEED, IGNITION, FUEL, DEVICE_TEMPERATURE, COOLANT_TEMPERATURE, AC, MOTION
}
